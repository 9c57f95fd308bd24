/*
 * Declares the single render call by which a view shows two tracks and an optional default
 * artwork.
 */
package com.global.brandhub.trackpair

import android.graphics.drawable.Drawable
import com.global.brandhub.state.Track
import com.global.guacamole.mvp.IView

interface ITrackPairView : IView {

    fun render(tracks: Pair<Track, Track>, defaultTrackArtwork: Drawable?)
}
