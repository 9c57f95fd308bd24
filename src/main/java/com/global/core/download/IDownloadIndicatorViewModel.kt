package com.global.core.download

import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType

interface IDownloadIndicatorViewModel {
    /**
     * Starts sending the episode's download progress to progressUpdate; setListener receives the
     * listener the download view must report its animations to.
     */
    fun bind(
        episodeId: String,
        showType: ShowType,
        progressUpdate: (ProgressUpdate) -> Unit,
        setListener: (DownloadViewListener) -> Unit
    )

    /**
     * Reads the state once, apart from the updates sent to bind's progressUpdate.
     */
    fun getStateForEpisode(episodeId: String): DownloadState

    /**
     * Ends the progress updates that bind started for this episode.
     */
    fun disposeEpisode(episodeId: String)

    fun detach()
}
