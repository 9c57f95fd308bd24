package com.global.core.behavioral.behaviors

import android.app.Activity
import com.global.core.behavioral.activity.IActivityBehavior

/**
 * The same sign-in calls as ISignInActivity, offered as an activity behavior.
 */
interface ISignInBehavior : IActivityBehavior {
    /**
     * Opens sign-in from the given screen; runOnSuccess runs once the user has signed in.
     */
    fun signIn(activity: Activity, originScreen: String, runOnSuccess: Runnable)

    fun hasAccessToPremiumFeatures(): Boolean

    /**
     * Runs onAuthenticated at once when no sign-in is needed, otherwise after signing in.
     */
    fun signInIfRequired(activity: Activity, originScreen: String, onAuthenticated: () -> Unit)
}
