package com.global.guacamole.playback.playbar.view

import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.streams.StreamModel
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

import java.io.Serializable

/**
 * Shows or hides the playbar, choosing the live, MyRadio, playlist or model-driven kind.
 */
interface IPlaybarContainer {
    fun showLivePlaybar(
        brand: Brand,
        stationId: Int
    )

    fun showMyRadioPlaybar(
        brand: Brand,
        stationId: Int
    )

    fun showPlaylistPlaybar(
        streamIdentifier: StreamIdentifier<*>
    )

    /**
     * Takes any StreamModel whose type parameter is Serializable.
     */
    fun <S : Serializable, T : StreamModel<S>> showPlaybar(
        streamModel: T
    )

    fun hidePlaybar()

    /**
     * Hides the playbar only when it is not showing the given stream identifier.
     */
    fun hidePlaybarIfNotMatching(
        streamIdentifier: StreamIdentifier<*>
    )

    /**
     * Whether the home screen is showing; the playbar then shows station rather than track info.
     * A container that is never the home screen keeps this default.
     */
    fun getIsDisplayingHomeScreenObservable(): rx.Observable<Boolean> = rx.Observable.just(false)
}
