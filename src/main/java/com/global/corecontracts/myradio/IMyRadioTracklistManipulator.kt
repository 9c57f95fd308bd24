/*
 * Removes a single track, given by its integer id, from a tracklist.
 */
package com.global.corecontracts.myradio

interface IMyRadioTracklistManipulator {
    fun removeTrack(trackId: Int)
}
