/*
 * Passes player errors to the crash logger: load failures, audio sink errors, player errors and
 * audio codec errors each go to it unchanged, and the event time and other event data are dropped.
 * It holds no state beyond the logger, so it only needs to be added to a player as an analytics
 * listener.
 */
package com.sylerio.audioservice.service.playback.exo

import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import java.io.IOException

class ErrorListener(private val crashlyticsLogger: CrashlyticsLogger) : AnalyticsListener {

    /**
     * The error is logged even when the load was canceled.
     */
    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) = crashlyticsLogger.logException(error)

    override fun onAudioSinkError(
        eventTime: AnalyticsListener.EventTime,
        audioSinkError: Exception,
    ) = crashlyticsLogger.logException(audioSinkError)

    override fun onPlayerError(
        eventTime: AnalyticsListener.EventTime,
        error: ExoPlaybackException,
    ) = crashlyticsLogger.logException(error)

    override fun onAudioCodecError(
        eventTime: AnalyticsListener.EventTime,
        audioCodecError: Exception,
    ) = crashlyticsLogger.logException(audioCodecError)
}
