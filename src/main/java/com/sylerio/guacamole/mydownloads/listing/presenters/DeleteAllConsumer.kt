/*
 * Reacts to each delete-all click by asking the view to show its confirmation dialog.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.sylerio.guacamole.mydownloads.listing.views.IMyDownloadsShowView

import io.reactivex.functions.Consumer

internal class DeleteAllConsumer(val view: IMyDownloadsShowView) : Consumer<String> {
    override fun accept(deleteAllIsClicked: String) {
        view.showDeleteAllDialog()
    }
}
