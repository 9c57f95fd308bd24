/*
 * A combining function that never reads its first input, of any type, and returns the optional
 * download status unchanged.
 */
package com.global.catchup.views.episodedetail

import com.global.core.download.DownloadingStatus
import io.reactivex.functions.BiFunction
import java8.util.Optional

internal object ConnectivityStatusSelector : BiFunction<Any, Optional<DownloadingStatus>, Optional<DownloadingStatus>> {
    override fun apply(t1: Any, t2: Optional<DownloadingStatus>): Optional<DownloadingStatus> {
        return t2
    }
}
