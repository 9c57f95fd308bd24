package com.global.core.behavioral.behaviors

/**
 * An activity that can put the sign-in gate in front of a feature.
 */
interface ISignInActivity {
    /**
     * onAuthenticated is the action the gate stands in front of.
     */
    fun showSignInGate(originScreen: String, onAuthenticated: () -> Unit)

    fun hasAccessToPremiumFeatures(): Boolean
}
