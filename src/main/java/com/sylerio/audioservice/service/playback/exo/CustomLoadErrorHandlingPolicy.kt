package com.sylerio.audioservice.service.playback.exo

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

/**
 * Retries loads without limit, backing off on HTTP errors by one second per attempt up to five seconds.
 */
class CustomLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {
    /**
     * HTTP failures wait (errorCount - 1) seconds, capped at five: the first retry is immediate,
     * the third waits 2000 ms, the seventh and later wait 5000 ms.
     */
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        if (loadErrorInfo.exception is HttpDataSource.HttpDataSourceException) {
            return Math.min(
                (loadErrorInfo.errorCount - 1) * 1000,
                5000
            ).toLong()
        }
        // Any other error returns TIME_UNSET, which ends retrying for that load.
        return C.TIME_UNSET
    }

    /**
     * Int.MAX_VALUE means a loadable is never given up on because of its retry count.
     */
    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return Int.MAX_VALUE
    }
}
