/*
 * Handles a download click on an episode item by passing it through the view's sign-in gate before
 * asking the presenter to download it.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.sylerio.guacamole.mydownloads.listing.views.IMyDownloadsShowView
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeItem
import io.reactivex.functions.Consumer

internal class EpisodeDownloadClickConsumer(private val presenter: MyDownloadsShowPresenter, private val view: IMyDownloadsShowView) : Consumer<MyDownloadsEpisodeItem> {

    override fun accept(item: MyDownloadsEpisodeItem) {
        // The origin screen comes from the presenter for this view. The download request is sent
        // only if the view invokes this callback.
        view.showSignInGate(presenter.getOriginScreen(view)) {
            // Pushes the item into the presenter's downloadEpisode subject, which hands it to that
            // subject's subscribers.
            presenter.downloadEpisode.onNext(item)
        }
    }
}
