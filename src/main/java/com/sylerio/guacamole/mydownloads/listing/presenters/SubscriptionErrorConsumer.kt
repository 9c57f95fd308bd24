/*
 * When a subscription request fails, reports it to the presenter with the mode held before the
 * toggle and drops the Throwable.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import io.reactivex.functions.Consumer

internal class SubscriptionErrorConsumer(private val outer: SubscriptionToggleFunction,
                                val isInSubscribedMode: Boolean) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        outer.presenter.onSubscriptionError(outer.view, isInSubscribedMode)
    }
}
