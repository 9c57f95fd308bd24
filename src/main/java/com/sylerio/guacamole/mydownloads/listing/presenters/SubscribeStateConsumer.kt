/*
 * Applies each emitted subscribed flag to the view's subscribe button.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.sylerio.guacamole.mydownloads.listing.views.IMyDownloadsShowView
import io.reactivex.functions.Consumer

internal class SubscribeStateConsumer(private val view: IMyDownloadsShowView) : Consumer<Boolean> {

    override fun accept(b: Boolean) {
        // The boolean is converted with CatchUpEpisode.SubscriptionState.fromSubscribed, so the
        // view receives a state value rather than a raw flag.
        view.setSubscribeButton(CatchUpEpisode.SubscriptionState.fromSubscribed(b))
    }
}
