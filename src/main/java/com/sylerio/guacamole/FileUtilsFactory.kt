/*
 * Koin definition function that hands Koin the FileUtils already held by the main injector,
 * instead of building one from the scope.
 */
package com.sylerio.guacamole

import com.global.core.FileUtils
import com.sylerio.guacamole.injection.InjectorProvider

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FileUtilsFactory : (Scope, DefinitionParameters) -> FileUtils {
    override fun invoke(scope: Scope, params: DefinitionParameters): FileUtils {
        val injector = InjectorProvider.getMainInjector()
        return injector.fileUtils
    }
}
