/*
 * Rx filter that passes only the Optional downloading statuses that hold a value and drops the
 * empty ones.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.core.download.DownloadingStatus
import io.reactivex.functions.Predicate
import java8.util.Optional

internal object DownloadingPresentPredicate : Predicate<Optional<DownloadingStatus>> {
    override fun test(it: Optional<DownloadingStatus>): Boolean {
        return it.isPresent
    }
}
