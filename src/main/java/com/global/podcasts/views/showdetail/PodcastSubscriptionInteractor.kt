/*
 * Handles subscribing to and unsubscribing from a podcast on the show-detail screen. It checks
 * sign-in, calls the subscriptions model and then the repo, and moves the subscribe button through
 * in-progress and final states. The isSubscribed flag is shared between the two public methods:
 * updateSubscriptionButton sets it from the model, and updateSubscription flips it after the model
 * call succeeds. updateSubscriptionButton should therefore run first, so that a toggle goes in the
 * right direction. Errors are reported through the message bus and never reach the caller.
 */
package com.global.podcasts.views.showdetail

import com.global.core.ConnectivityManagerWrapper
import com.global.core.ConnectivityStatus
import com.global.core.IResourceProvider
import com.global.core.R
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.podcasts.api.IPodcastsRepo
import com.global.podcasts.api.PodcastSubscriptionsModel
import com.global.user.models.ISignInUserModel

import io.reactivex.Single

class PodcastSubscriptionInteractor(
    private val podcastSubscriptionsModel: PodcastSubscriptionsModel,
    private val podcastsRepo: IPodcastsRepo,
    private val signInUserModel: ISignInUserModel,
    private val messageBus: IMessageBus,
    private val connectivityManager: ConnectivityManagerWrapper,
    private val resourceProvider: IResourceProvider,
    private val schedulers: SchedulersProvider
) {

    /**
     * Decides whether updateSubscription subscribes or unsubscribes, so it must match the model's
     * state before a toggle.
     */
    var isSubscribed: Boolean = false

    fun updateSubscription(href: String, id: String, view: ShowDetailView): Single<UpdatesResponse> {
        if (!signInUserModel.isSignedIn()) {
            // After the sign-in gate, the callback only refreshes the button from the model and
            // ignores its errors. It does not retry the subscription.
            view.showSignInGate { updateSubscriptionButton(href, view).subscribe({ }, { }) }
            // Returning EMPTY gives the caller a value without changing any state.
            return Single.just(UpdatesResponse.EMPTY)
        }

        return if (isSubscribed) {
            view.setSubscribeButton(SubscriptionState.UNSUBSCRIBING)
            podcastSubscriptionsModel.unsubscribeFrom(id)
        } else {
            view.setSubscribeButton(SubscriptionState.SUBSCRIBING)
            podcastSubscriptionsModel.subscribeTo(id)
        }.flatMap { response ->
            isSubscribed = !isSubscribed
            podcastsRepo.updateSubscription(href, isSubscribed)
                .map {
                    view.setSubscribeButton(SubscriptionState.fromSubscribed(isSubscribed))
                    response
                }
        }.doOnError {
            // The button is reset to whatever the flag holds now, and onErrorReturnItem then turns
            // the failure into EMPTY.
            view.setSubscribeButton(SubscriptionState.fromSubscribed(isSubscribed))
            // Connectivity is read when the error happens: no connection gives the network-retry
            // message, and anything else gives the generic one.
            showErrorMessage(connectivityManager.status == ConnectivityStatus.NO_CONNECTION)
        }.onErrorReturnItem(UpdatesResponse.EMPTY)
    }

    fun updateSubscriptionButton(href: String, view: ShowDetailView): Single<Boolean> {
        // Signed-out users get false without the model being asked, and the button is left
        // unchanged.
        if (!signInUserModel.isSignedIn()) return Single.just(false)
        // The model runs on the background scheduler, and the button updates below run on the main
        // scheduler.
        return podcastSubscriptionsModel
            .isSubscribed(href)
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .doOnError {
                // If the lookup fails, the button shows unsubscribed, but the flag keeps its
                // previous value.
                view.setSubscribeButton(SubscriptionState.UNSUBSCRIBED)
            }
            .doOnSuccess {
                isSubscribed = it
                if (isSubscribed) {
                    view.setSubscribeButton(SubscriptionState.SUBSCRIBED)
                } else {
                    view.setSubscribeButton(SubscriptionState.UNSUBSCRIBED)
                }
            }
            .observeOn(schedulers.main)
    }

    /**
     * The default false means callers that pass nothing get the generic unexpected-error message.
     */
    private fun showErrorMessage(noConnectivity: Boolean = false) {
        when {
            noConnectivity ->
                messageBus.postMessage(
                    ErrorMessage(
                        resourceProvider.getString(R.string.error_network_title),
                        resourceProvider.getString(R.string.error_network_description_try_again)
                    )
                )
            else -> messageBus.postMessage(
                ErrorMessage(
                    resourceProvider.getString(
                        R.string.error_unexpected_title
                    )
                )
            )
        }
    }

}
