package com.sylerio.guacamole.mydownloads.listing.presenters

/**
 * Runs once the user has signed in from the gate shown by SignInGateConsumer: passes the flag on
 * to the presenter's subscription stream.
 */
internal class SignInGateAction(private val consumer: SignInGateConsumer, private val value: Boolean) : () -> Unit {
    override fun invoke() {
        // consumer.presenter is read when the action runs, not when it is built, and each call
        // makes a new update.
        SubscriptionStateUpdate(consumer.presenter, value).invoke()
    }
}
