/*
 * Koin definition that supplies the CatchupDBMigration contract by building its Impl from the
 * scope's Android Context each time it is invoked.
 */
package com.sylerio.guacamole

import android.content.Context
import com.global.catchup.db.migration.CatchupDBMigration
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CatchupDBMigrationDefinition : (Scope, DefinitionParameters) -> CatchupDBMigration {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CatchupDBMigration {
        return CatchupDBMigration.Impl(scope.get<Context>())
    }
}
