/*
 * Turns a clicked delete action and its episode into a request for the confirmation dialog that
 * deletes a single episode.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.sylerio.guacamole.mydownloads.listing.views.IMyDownloadsShowView
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeActionClicked
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeItem

import io.reactivex.functions.Consumer

internal class DeleteEpisodeConfirmationConsumer(val view: IMyDownloadsShowView) : Consumer<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>> {

    override fun accept(deleteClickedObject: Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>) {
        // Only the episode in the pair is used and the action is ignored, so any filtering by
        // action must happen upstream.
        view.showDeleteEpisodeConfirmationDialog(deleteClickedObject.second)
    }
}
