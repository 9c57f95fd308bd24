/*
 * Holds the tooltips state, where the link stays null until the config reducer sets it.
 */
package com.global.user.presenters

import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvi.MviState

data class TooltipsState(var whyToRegisterLink: Link? = null) : MviState {

    companion object {
        val DEFAULT_STATE = TooltipsState()
    }
}
