/*
 * Unwraps an Optional downloading status with get(), so it must run after a filter like
 * DownloadingPresentPredicate, because an empty Optional throws.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.core.download.DownloadingStatus
import io.reactivex.functions.Function
import java8.util.Optional

internal object DownloadingStatusUnwrapper : Function<Optional<DownloadingStatus>, DownloadingStatus> {
    override fun apply(it: Optional<DownloadingStatus>): DownloadingStatus {
        return it.get()
    }
}
