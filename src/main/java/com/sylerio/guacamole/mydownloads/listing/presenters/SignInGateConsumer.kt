/*
 * For each emitted flag, shows the sign-in gate with the origin screen taken from the presenter
 * and a SignInGateAction that carries the flag as the callback.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.sylerio.guacamole.mydownloads.listing.views.IMyDownloadsShowView

import io.reactivex.functions.Consumer

internal class SignInGateConsumer(val presenter: MyDownloadsShowPresenter, val view: IMyDownloadsShowView) : Consumer<Boolean> {
    override fun accept(isInSubscribedOrNotInteractedMode: Boolean) {
        view.showSignInGate(presenter.getOriginScreen(view),
                SignInGateAction(this, isInSubscribedOrNotInteractedMode))
    }
}
