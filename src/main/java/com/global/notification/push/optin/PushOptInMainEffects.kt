/*
 * Lists the navigation effects for the opt-in screen; only opening the brand selector is defined.
 */
package com.global.notification.push.optin

import com.global.guacamole.data.bff.navigation.Link

sealed class PushOptInMainEffects: Link() {
    object OpenBrandSelectorScreen : PushOptInMainEffects()
}
