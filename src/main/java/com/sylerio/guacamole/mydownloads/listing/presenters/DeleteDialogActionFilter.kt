/*
 * Keeps episode click actions that are anything other than the delete-dialog request, as a
 * two-argument predicate.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeActionClicked
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeItem

/**
 * Check if clicked action is not about delete
 */
internal object DeleteDialogActionFilter : Function2<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem, Boolean> {

    /**
     * The item is ignored and only the action decides, so the result is true unless the action
     * equals SHOW_DELETE_DIALOG.
     */
    override fun invoke(clickAction: MyDownloadsEpisodeActionClicked, item: MyDownloadsEpisodeItem): Boolean =
            clickAction != MyDownloadsEpisodeActionClicked.SHOW_DELETE_DIALOG
}
