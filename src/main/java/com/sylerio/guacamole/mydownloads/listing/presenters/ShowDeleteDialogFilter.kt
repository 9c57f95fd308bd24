/*
 * Predicate over an action and its episode that passes only requests to open the delete dialog.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeActionClicked
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeItem

internal object ShowDeleteDialogFilter : (MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem) -> Boolean {
    override fun invoke(deleteClickedAction: MyDownloadsEpisodeActionClicked,
                        episodeItem: MyDownloadsEpisodeItem): Boolean {
        // The episode is ignored, and PLAY and DELETE both give false.
        return deleteClickedAction == MyDownloadsEpisodeActionClicked.SHOW_DELETE_DIALOG
    }
}
