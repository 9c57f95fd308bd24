/*
 * Builds reducer lambdas that each take a CreateAccountTabState and return an altered copy via
 * copy(), leaving the previous state object in place.
 */
package com.global.user.presenters

import com.global.guacamole.data.bff.navigation.Link

object CreateAccountTabReducers {
    /**
     * A null list replaces any earlier reasons, clearing them.
     */
    fun onReasonsReadyReducer(reasons: List<String>?) = { state: CreateAccountTabState ->
        state.copy(reasons = reasons)
    }

    fun linksReducer(termsConditionsLink: String, privacyPolicyLink: String, whyToRegisterLink: Link) = { previousState: CreateAccountTabState ->
        previousState.copy(
            termsLink = termsConditionsLink,
            policyLink = privacyPolicyLink,
            whyToRegisterLink = whyToRegisterLink
        )
    }

    /**
     * Produces an equal but distinct state with no field changed.
     */
    fun dummyReducer() = { previousState: CreateAccountTabState ->
        previousState.copy()
    }
}
