/*
 * A no-argument callback that pushes a fixed subscription flag into the presenter's
 * subscriptionSubject when run.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

internal class SubscriptionStateUpdate(private val presenter: MyDownloadsShowPresenter, private val value: Boolean) : () -> Unit {
    override fun invoke() {
        presenter.subscriptionSubject.onNext(value)
    }
}
