package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.core.download.DownloadingStatus
import io.reactivex.functions.Predicate
import java8.util.Optional

/**
 * Filering non present values out
 */
internal object DownloadingPresentPredicate: Predicate<Optional<DownloadingStatus>> {

    /**
     * Must run before DownloadingStatusExtractor in the chain, since that extractor calls get()
     * unconditionally.
     */
    override fun test(it: Optional<DownloadingStatus>): Boolean = it.isPresent
}
