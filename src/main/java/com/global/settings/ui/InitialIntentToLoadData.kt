/*
 * Returns SettingsAction.LoadDataAction for the initial intent, regardless of the intent's
 * contents.
 */
package com.global.settings.ui

object InitialIntentToLoadData :
    (SettingsIntent.InitialIntent) -> SettingsAction.LoadDataAction {
    override fun invoke(intent: SettingsIntent.InitialIntent): SettingsAction.LoadDataAction {
        return SettingsAction.LoadDataAction
    }
}
