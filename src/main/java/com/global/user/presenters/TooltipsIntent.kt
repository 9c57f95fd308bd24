/*
 * MVI intents and their matching actions for the why-register tooltip: fetching its link and
 * showing the explanation. Each case is a single object.
 */
package com.global.user.presenters

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

sealed class TooltipsIntent : MviIntent {
    object GetWhyToRegisterLinkIntent : TooltipsIntent()
    object WhyToRegisterIntent : TooltipsIntent()
}

sealed class TooltipsAction : MviAction {
    object GetWhyToRegisterLinkAction : TooltipsAction()
    object WhyToRegisterAction : TooltipsAction()
}
