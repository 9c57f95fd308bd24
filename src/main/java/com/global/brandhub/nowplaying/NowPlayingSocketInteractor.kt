/*
 * Turns brand hub socket metadata into NowPlayingData for one station. nowPlaying fetches the
 * station's brand config, then maps every socket message with the brand placeholder and that
 * config's show background URL. Work runs on the background scheduler, results arrive on main, and
 * consecutive equal results are dropped. mapResponse hands each part of a message to the private
 * mappers for show, current track and the up-next and previous pairs.
 */
package com.global.brandhub.nowplaying

import android.graphics.drawable.Drawable
import com.global.brandhub.api.BrandHubInteractor
import com.global.brandhub.api.BrandHubSocketController
import com.global.brandhub.state.NowPlayingData
import com.global.brandhub.state.Show
import com.global.brandhub.state.Track
import com.global.brandhub.state.UpNextPrevious
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.data.nowplaying.NowPlayingMetadata
import com.global.guacamole.data.nowplaying.ShowDTO
import com.global.guacamole.data.nowplaying.TrackDTO
import io.reactivex.Observable

internal class NowPlayingSocketInteractor(
  private val socketController: BrandHubSocketController,
  private val schedulersProvider: SchedulersProvider,
  private val brandHubInteractor: BrandHubInteractor
) {

  fun nowPlaying(
    stationId: StationId,
    brandArtworkPlaceholder: Drawable?
  ): Observable<NowPlayingData> {

    // The config Single is resolved once per subscription, so every later socket message reuses
    // the same showBackgroundUrl. distinctUntilChanged compares whole NowPlayingData values.
    return brandHubInteractor.getBrandConfigForStation(stationId)
      .flatMapObservable { brandConfig ->
        socketController
          .observeNowPlaying(stationId)
          .map { mapResponse(it, brandArtworkPlaceholder, brandConfig.showBackgroundUrl) }
      }
      .subscribeOn(schedulersProvider.background)
      .observeOn(schedulersProvider.main)
      .distinctUntilChanged()
  }

  internal fun mapResponse(
    apiMetadataResponse: NowPlayingMetadata,
    brandArtworkPlaceholder: Drawable?,
    hubBackgroundUrl: String?
  ): NowPlayingData {
    return NowPlayingData(
      stationId = apiMetadataResponse.stationId,
      show = mapShow(apiMetadataResponse.currentShow, hubBackgroundUrl, brandArtworkPlaceholder),
      track = mapNowPlaying(apiMetadataResponse.nowPlaying, brandArtworkPlaceholder),
      upNextPrevious = mapUpNextPrevious(
        apiMetadataResponse.upNext,
        apiMetadataResponse.previouslyPlayed,
        brandArtworkPlaceholder
      ),
      placeholder = brandArtworkPlaceholder
    )
  }

  private fun mapShow(
    apiShow: ShowDTO?,
    hubBackgroundUrl: String?,
    brandArtworkPlaceholder: Drawable?
  ): Show? =
    if (apiShow == null) null
    else Show(apiShow.name, apiShow.schedule, apiShow.artwork, hubBackgroundUrl.orEmpty(), brandArtworkPlaceholder)

  /**
   * Only a DTO whose type is exactly "track" becomes a Track. A null DTO or any other type gives
   * null.
   */
  private fun mapNowPlaying(apiNowPlaying: TrackDTO?, brandArtworkPlaceholder: Drawable?): Track? =
    if (apiNowPlaying?.type == "track")
      Track(
        apiNowPlaying.id,
        apiNowPlaying.artist,
        apiNowPlaying.title,
        apiNowPlaying.artwork,
        brandArtworkPlaceholder
      )
    else null

  /**
   * Returns null only when both lists are null or empty. If only one side has items, the other
   * side is filled with empty tracks by mapTrackList.
   */
  private fun mapUpNextPrevious(upNext: List<TrackDTO>?, previous: List<TrackDTO>?, brandArtworkPlaceholder: Drawable?): UpNextPrevious? {
    if (
      (upNext == null || upNext.isEmpty())
      && (previous == null || previous.isEmpty())
    ) return null

    return UpNextPrevious(
      mapTrackList(upNext, brandArtworkPlaceholder),
      mapTrackList(previous, brandArtworkPlaceholder)
    )
  }

  /**
   * Reads only the first two entries. A missing entry or a non-track entry becomes a Track with
   * empty strings, so a one-item list [A] gives Pair(A, emptyTrack).
   */
  private fun mapTrackList(apiTrackList: (List<TrackDTO>?), brandArtworkPlaceholder: Drawable?): Pair<Track, Track> {
    val emptyTrack = Track("", "", "", "", brandArtworkPlaceholder)

    val first = apiTrackList?.getOrNull(0)?.run { mapNowPlaying(this, brandArtworkPlaceholder) } ?: emptyTrack
    val second = apiTrackList?.getOrNull(1)?.run { mapNowPlaying(this, brandArtworkPlaceholder) } ?: emptyTrack

    return Pair(first, second)
  }
}
