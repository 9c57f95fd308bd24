/*
 * Koin definition for a factory of named inter-process storages; the factory keeps the resolving
 * scope so later create calls can pull dependencies from it.
 */
package com.sylerio.guacamole

import com.global.guacamole.storage.IInterProcessStorage
import com.global.guacamole.storage.IInterProcessStorageFactory
import com.sylerio.guacamole.storage.InterProcessStorage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InterProcessStorageFactoryDefinition : (Scope, DefinitionParameters) -> IInterProcessStorageFactory {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IInterProcessStorageFactory {
        return object: IInterProcessStorageFactory {
            /**
             * Each call returns a new InterProcessStorage, with its first argument resolved from
             * the captured scope when create runs.
             */
            override fun create(name: String): IInterProcessStorage {
                return InterProcessStorage(scope.get(), name)
            }
        }
    }
}
