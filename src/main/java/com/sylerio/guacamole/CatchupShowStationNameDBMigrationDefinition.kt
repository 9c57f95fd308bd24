/*
 * Koin definition that exposes CatchupShowStationNameDBMigration through its Impl class, built
 * fresh on each invocation from the Android Context that the resolving scope provides.
 */
package com.sylerio.guacamole

import android.content.Context
import com.global.catchup.db.migration.CatchupShowStationNameDBMigration
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CatchupShowStationNameDBMigrationDefinition : (Scope, DefinitionParameters) -> CatchupShowStationNameDBMigration {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CatchupShowStationNameDBMigration {
        return CatchupShowStationNameDBMigration.Impl(scope.get<Context>())
    }
}
