/*
 * Retrofit endpoint that loads a playlist service from a caller-supplied path, inserted unescaped
 * so its slashes survive.
 */
package com.global.guacamole.data.bff.playlists

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface PlaylistsApi {

    @GET("{href}")
    fun playlist(@Path("href", encoded = true) id: String): Observable<PlaylistService>

}
