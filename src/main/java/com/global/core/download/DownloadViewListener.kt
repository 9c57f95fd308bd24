package com.global.core.download

/**
 * The download view reports to the instance it receives through bind's setListener.
 */
interface DownloadViewListener {
    /**
     * Called when the progress animation of the given episode has finished.
     */
    fun onProgressAnimationEnd(episodeId: String)
}
