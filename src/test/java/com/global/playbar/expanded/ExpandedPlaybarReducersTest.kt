/*
 * Applies the expanded playbar reducers in sequence, each one to the state the previous one
 * returned. updateState sets the playing state, label and casting flag. updateMetadata with false
 * replaces the title with ERROR_MESSAGE but keeps the rest of the metadata and the controls.
 */
package com.global.playbar.expanded

import com.global.guacamole.playback.streams.StreamStatus
import com.global.playbar.data.ERROR_MESSAGE
import com.global.playbar.data.PlaybarActionType
import com.global.playbar.data.PlaybarControls
import com.global.playbar.data.PlaybarMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ExpandedPlaybarReducersTest {

    // Play and pause arrive as stream statuses; losing the connection is the error case, which
    // keeps the rest of the metadata and the playing state.
    @Test
    fun `play, pause and an offline error each reduce the expanded playbar state`() {
        // updateState returns a reducer, and here it is applied to the empty state.
        val playing = ExpandedPlaybarReducers.updateState(StreamStatus.State.PLAYING, "Playing", shouldAllowCasting = true)(ExpandedPlaybarState.EMPTY_STATE)
        assertEquals(StreamStatus.State.PLAYING, playing.playingState)
        assertEquals("Playing", playing.labelStatus)
        assertTrue(playing.shouldAllowCasting)

        // When shouldAllowCasting is left out, it becomes false even though the previous state had
        // it true, so the reducer sets it from its argument instead of keeping the old value.
        val paused = ExpandedPlaybarReducers.updateState(StreamStatus.State.PAUSED, "Stopped")(playing)
        assertEquals(StreamStatus.State.PAUSED, paused.playingState)
        assertEquals("Stopped", paused.labelStatus)
        assertFalse(paused.shouldAllowCasting)

        val metadata = PlaybarMetadata(title = "Drivetime", subtitle = "Jo Smith", header = "Live on Heart")
        val controls = PlaybarControls(hasLiveLabel = true, canPause = true, actionType = PlaybarActionType.SKIP)
        // Passing false takes the offline error path of updateMetadata, applied to the paused
        // state.
        val offline = ExpandedPlaybarReducers.updateMetadata(metadata, false, controls)(paused)
        // Only the title is replaced; the subtitle and header are kept as passed in.
        assertEquals(metadata.copy(title = ERROR_MESSAGE), offline.playbarMetadata)
        assertTrue(offline.canPause && offline.hasLiveLabel)
        assertEquals(PlaybarActionType.SKIP, offline.actionType)
        // The metadata reducer leaves the playing state set by the earlier reducer unchanged.
        assertEquals(StreamStatus.State.PAUSED, offline.playingState)
    }
}
