/*
 * Builds reducers that return a copy of the state with only the link replaced.
 */
package com.global.user.presenters

import com.global.guacamole.data.bff.navigation.Link

object TooltipsReducers {

    fun linksReducer(whyToRegisterLink: Link): (TooltipsState) -> TooltipsState = { previousState ->
        previousState.copy(whyToRegisterLink = whyToRegisterLink)
    }
}
