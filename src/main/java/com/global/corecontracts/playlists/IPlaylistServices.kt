/*
 * Gives one playlist's tracklist source as an ITracklistObservable property.
 */
package com.global.corecontracts.playlists

import com.global.corecontracts.ITracklistObservable

interface IPlaylistServices {
    val tracklistModel: ITracklistObservable
}
