/*
 * Unwraps an Optional download status inside an RxJava chain.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.core.download.DownloadingStatus
import io.reactivex.functions.Function
import java8.util.Optional

/**
 * Extract value from optional
 */
internal object DownloadingStatusExtractor: Function<Optional<DownloadingStatus>, DownloadingStatus> {

    /**
     * Upstream must send only present values, because get() throws NoSuchElementException on an
     * empty Optional.
     */
    override fun apply(it: Optional<DownloadingStatus>): DownloadingStatus = it.get()
}
