/*
 * Builds a state reducer from each stream status by combining its playback state, the label for
 * that state, cast capability and share button visibility.
 */
package com.global.playbar.expanded

import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import io.reactivex.functions.Function

internal class StreamStatusToStateMapper(private val handler: StreamStatusHandler)
    : Function<StreamStatus, (ExpandedPlaybarState) -> ExpandedPlaybarState> {

    /**
     * Share shows only when the feature flag is on and the stream type is CATCH_UP or PODCAST. For
     * example, an enabled flag with any other stream type gives false. Cast capability and the
     * flag are read again on every emission.
     */
    override fun apply(streamStatus: StreamStatus) = ExpandedPlaybarReducers.updateState(
            streamStatus.state,
            handler.presenter.stream.getLabelStatus(streamStatus.state),
            handler.data.controls.canCast,
            handler.presenter.featuresConfigModel.isShareButtonEnabled
                    && (streamStatus.streamIdentifier.streamType == StreamType.CATCH_UP || streamStatus.streamIdentifier.streamType == StreamType.PODCAST)
    )
}
