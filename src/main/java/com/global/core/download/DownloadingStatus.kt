/*
 * Pairs a DownloadState with a progress value, built through a chained builder. The companion also
 * provides ready-made COMPLETE (DONE, 100), NONE (NONE, 0) and FAILED (FAILED_UNKNOWN, 0) values.
 */
package com.global.core.download

import com.global.guacamole.download.DownloadState

/**
 * DownloadState and the live progress of the associated download.
 *
 * @param downloadState The associated state of the download.
 * @param progress The current progress of the download.
 */
data class DownloadingStatus(val downloadState: DownloadState, val progress: Int) {
    /**
     * Each setter returns the builder itself, so calls chain, for example
     * builder().downloadState(DONE).progress(100).build().
     */
    class DownloadingStatusBuilder {
        /**
         * Any field not set falls back to NONE and 0, so builder().build() equals the NONE
         * constant.
         */
        private var downloadState = DownloadState.NONE
        private var progress = 0

        fun downloadState(downloadState: DownloadState): DownloadingStatusBuilder {
            this.downloadState = downloadState
            return this
        }

        fun progress(progress: Int): DownloadingStatusBuilder {
            // The value is stored as given; nothing here limits it to 0..100.
            this.progress = progress
            return this
        }

        fun build(): DownloadingStatus {
            return DownloadingStatus(downloadState, progress)
        }
    }
    companion object {
        private const val MIN_PROGRESS_VALUE = 0
        private const val MAX_PROGRESS_VALUE = 100
        /**
         * These constants are created when the companion is first used, and they call builder(),
         * which is declared below them.
         */
        val COMPLETE = builder().downloadState(DownloadState.DONE).progress(MAX_PROGRESS_VALUE).build()
        val NONE = builder().downloadState(DownloadState.NONE).progress(MIN_PROGRESS_VALUE).build()
        val FAILED = builder().downloadState(DownloadState.FAILED_UNKNOWN).progress(MIN_PROGRESS_VALUE).build()


        fun builder(): DownloadingStatusBuilder {
            return DownloadingStatusBuilder()
        }
    }
}
