/*
 * When a request succeeds, tells the presenter the mode that now holds.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.guacamole.data.bff.subsync.UpdatesResponse

import io.reactivex.functions.Consumer

internal class SubscriptionSuccessConsumer(private val outer: SubscriptionToggleFunction,
                                  val isInSubscribedMode: Boolean) : Consumer<UpdatesResponse> {
    override fun accept(response: UpdatesResponse) {
        // The value is negated because the request flips the mode: true before means false after.
        outer.presenter.onSubscriptionSuccess(!isInSubscribedMode)
    }
}
