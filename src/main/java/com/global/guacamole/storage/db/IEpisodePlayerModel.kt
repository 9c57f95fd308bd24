package com.global.guacamole.storage.db

import io.reactivex.Observable

import java8.util.Optional

/**
 * Stores and observes per-episode playback positions so a listener can resume where they stopped.
 */
interface IEpisodePlayerModel {
    /**Create a new [EpisodePosition] database entry for the given episode id.*/
    fun putEpisodePosition(id: String, position: Long?, duration: Long?)

    /**Update an existing [EpisodePosition] database entry for the given episode id.*/
    fun updateEpisodePosition(id: String, position: Long)

    /**Update an existing [EpisodePosition] database entry for the given episode id.*/
    fun updateEpisodeDuration(id: String, duration: Long)

    /**Get an [Observable] of [EpisodePosition] database entries for the given episode id.*/
    fun getEpisodePositionObservable(id: String): Observable<Optional<EpisodePosition>>
}
