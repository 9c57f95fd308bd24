/*
 * Navigation effects, built as Link subclasses, for opening sign-in or viewing the profile.
 */
package com.global.user.settings

import com.global.guacamole.data.bff.navigation.Link

internal sealed class AccountSettingsEffects : Link() {
    object SignIn : AccountSettingsEffects()

    object ViewProfile : AccountSettingsEffects()
}
