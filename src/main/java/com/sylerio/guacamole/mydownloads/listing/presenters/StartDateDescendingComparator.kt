/*
 * Orders episode items by start date, newest first.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeItem

class StartDateDescendingComparator<T> : Comparator<T> {

    override fun compare(o: T, o1: T): Int {
        // The arguments are swapped to get descending order, so dates 5 and 9 put 9 first. Values
        // that are not items throw ClassCastException.
        return compareValues((o1 as MyDownloadsEpisodeItem).startDate, (o as MyDownloadsEpisodeItem).startDate)
    }
}
