/*
 * Koin definition that answers ISettingsActivity requests with a newly constructed
 * SettingsActivity, ignoring the scope and any parameters given.
 */
package com.sylerio.guacamole

import com.global.navigation.ISettingsActivity
import com.sylerio.guacamole.settings.SettingsActivity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModuleSettingsActivityDefinition : (Scope, DefinitionParameters) -> ISettingsActivity {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ISettingsActivity {
        return SettingsActivity()
    }
}
