/*
 * Turns the latest connectivity flag, playback origin and metadata into a reducer that updates
 * metadata and the online flag, asking for the offline snack bar along the way.
 */
package com.global.playbar.expanded

import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.playbar.data.PlaybarMetadata
import io.reactivex.functions.Function3

internal class ConnectivityMetadataCombiner(private val handler: ConnectivityHandler)
    : Function3<Boolean, AudioPlaybackOrigin, PlaybarMetadata, (ExpandedPlaybarState) -> ExpandedPlaybarState> {

    override fun apply(isConnected: Boolean, playbackOrigin: AudioPlaybackOrigin, metadata: PlaybarMetadata)
            : (ExpandedPlaybarState) -> ExpandedPlaybarState {
        // Local playback counts as online without a connection: isConnected false with origin
        // LOCAL gives true.
        val onlinePlayer = isConnected || playbackOrigin == AudioPlaybackOrigin.LOCAL

        // Runs on every joined emission while offline, so the snack bar can be requested
        // repeatedly.
        if (!onlinePlayer) handler.openOfflineSnackBar()

        return ExpandedPlaybarReducers.updateMetadata(metadata, onlinePlayer, handler.data.controls)
    }
}
