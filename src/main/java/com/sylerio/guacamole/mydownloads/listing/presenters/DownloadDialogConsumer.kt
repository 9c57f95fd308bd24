/*
 * Handles a download click by offering the dialog for downloading that episode over a mobile
 * network.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.sylerio.guacamole.mydownloads.listing.views.IMyDownloadsShowView
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeItem

import io.reactivex.functions.Consumer

internal class DownloadDialogConsumer(val view: IMyDownloadsShowView) : Consumer<MyDownloadsEpisodeItem> {
    override fun accept(downloads: MyDownloadsEpisodeItem) {
        // Without premium access the click does nothing.
        if (view.hasAccessToPremiumFeatures()) {
            view.showDownloadOverMobileNetworkDialog(downloads)
        }
    }
}
