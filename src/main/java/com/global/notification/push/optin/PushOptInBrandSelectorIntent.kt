/*
 * Defines the intents the brand selector view can emit, including the save intent carrying the
 * submitted brand list.
 */
package com.global.notification.push.optin

import com.global.guacamole.mvi.MviIntent

internal sealed class PushOptInBrandSelectorIntent : MviIntent {
    object InitialIntent : PushOptInBrandSelectorIntent()
    class SavePreferencesIntent(val brandList: List<BrandSelectorListItem>) : PushOptInBrandSelectorIntent()
    object CloseViewIntent : PushOptInBrandSelectorIntent()
}
