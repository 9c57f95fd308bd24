/*
 * Maps a press of the subscription button to a request that flips the show's subscription,
 * unsubscribing when subscribed and subscribing otherwise.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.sylerio.guacamole.mydownloads.listing.views.IMyDownloadsShowView

import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class SubscriptionToggleFunction(val presenter: MyDownloadsShowPresenter,
                                 val view: IMyDownloadsShowView) : Function<Boolean, SingleSource<out UpdatesResponse>> {
    override fun apply(isInSubscribedMode: Boolean): SingleSource<out UpdatesResponse> {
        return (if (isInSubscribedMode) presenter.showSubscriptionsModel.unsubscribeFrom(view.showId)
        else presenter.showSubscriptionsModel.subscribeTo(view.showId))
                .doOnSubscribe(SubscribeButtonStateConsumer(this, isInSubscribedMode))
                .doOnSuccess(SubscriptionSuccessConsumer(this, isInSubscribedMode))
                .doOnError(SubscriptionErrorConsumer(this, isInSubscribedMode))
                .onErrorReturnItem(UpdatesResponse.EMPTY)
    }
}
