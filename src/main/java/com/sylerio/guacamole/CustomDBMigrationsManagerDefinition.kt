/*
 * Koin definition that assembles the CustomDBMigrationsManager: it resolves both custom migrations
 * from the scope and hands them to the manager's Impl as one list.
 */
package com.sylerio.guacamole

import com.global.catchup.db.migration.CatchupDBMigration
import com.global.catchup.db.migration.CatchupShowStationNameDBMigration
import com.global.db.migrations.custom.CustomDBMigration
import com.global.db.migrations.custom.CustomDBMigrationsManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CustomDBMigrationsManagerDefinition : (Scope, DefinitionParameters) -> CustomDBMigrationsManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CustomDBMigrationsManager {

        // The list is typed as CustomDBMigration so both migration contracts fit into it, and the
        // catchup migration is placed before the station-name one.
        val customMigrations = listOf<CustomDBMigration>(
                scope.get<CatchupDBMigration>(),
                scope.get<CatchupShowStationNameDBMigration>()
        )

        val customDbMigrationsManager = CustomDBMigrationsManager.Impl(
                customMigrations
        )

        return customDbMigrationsManager
    }
}
