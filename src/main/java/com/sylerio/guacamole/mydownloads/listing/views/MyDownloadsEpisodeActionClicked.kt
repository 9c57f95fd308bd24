package com.sylerio.guacamole.mydownloads.listing.views

/**
 * The action kinds a click on a downloaded episode can carry.
 */
enum class MyDownloadsEpisodeActionClicked {
    /**
     * The user has clicked to play the item
     */
    PLAY,
    /**
     * A dialog is to be shown to confirm deleting a single item.
     */
    SHOW_DELETE_DIALOG,
    /**
     * The user has confirmed that the item should be deleted.
     */
    DELETE
}
