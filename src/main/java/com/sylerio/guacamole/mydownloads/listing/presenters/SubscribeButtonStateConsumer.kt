/*
 * When the subscription request is subscribed to, sets the button to the state after the current
 * one, so the button changes before the request finishes.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.guacamole.data.bff.catchup.CatchUpEpisode

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class SubscribeButtonStateConsumer(val outer: SubscriptionToggleFunction,
                                   val isInSubscribedMode: Boolean) : Consumer<Disposable> {

    /**
     * The disposable is not used and may be null.
     */
    override fun accept(disposable: Disposable?) {
        outer.view.setSubscribeButton(
                CatchUpEpisode.SubscriptionState
                        .fromSubscribed(isInSubscribedMode)
                        .nextState()
        )
    }
}
