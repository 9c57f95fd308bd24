/*
 * Koin definition that binds ISettingsMviActivity to the same SettingsActivity class, constructing
 * a new instance per call with nothing taken from the scope.
 */
package com.sylerio.guacamole

import com.global.settings.ui.ISettingsMviActivity
import com.sylerio.guacamole.settings.SettingsActivity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModuleSettingsMviActivityDefinition : (Scope, DefinitionParameters) -> ISettingsMviActivity {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ISettingsMviActivity {
        return SettingsActivity()
    }
}
