/*
 * Groups two pairs of tracks, one for up next and one for previous.
 */
package com.global.brandhub.state

data class UpNextPrevious (
    val upNext: Pair<Track, Track>,
    val previous: Pair<Track, Track>
)
