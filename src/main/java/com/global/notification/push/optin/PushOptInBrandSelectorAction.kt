/*
 * Declares the MVI actions of the push opt-in brand selector: fetching data, saving preferences
 * and closing.
 */
package com.global.notification.push.optin

import com.global.guacamole.mvi.MviAction

sealed class PushOptInBrandSelectorAction : MviAction {
    object FetchDataAction : PushOptInBrandSelectorAction()
    /**
     * Carries each listed brand together with its enabled flag.
     */
    class SavePreferencesAction(val brandList: List<BrandSelectorListItem>) : PushOptInBrandSelectorAction()
    object CloseViewAction : PushOptInBrandSelectorAction()
}
