package com.global.brandhub.nowplaying

import com.global.brandhub.api.ApiFactory
import com.global.brandhub.state.NowPlayingData
import com.global.brandhub.state.Track
import com.global.brandhub.state.UpNextPrevious
import com.global.guacamole.brand.Brand
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

internal class NowPlayingInteractor(
  private val socketInteractor: NowPlayingSocketInteractor,
  private val artworkRepository: ArtworkRepository,
  private val streamingInteractorFactory: NowStreamingInteractorFactory,
  private val apiFactory: ApiFactory
) {

  /**
   * Kept between emissions so the next combination can build a previous pair from the last known
   * tracks; shared across every nowPlaying call on this instance.
   */
  private var lastFromSocket: Pair<Track, Track>? = null
  private var lastFromStream: Track? = null

  fun nowPlaying(
    stationId: StationId,
    brand: Brand
  ): Observable<NowPlayingData> {

    //Retrieve placeholder to pass to lower layers, not always will
    //the placeholder be used by them
    val placeholder = artworkRepository.brandArtworkPlaceholder(brand)

    val streamInteractor = streamingInteractorFactory.getNowStreamingInteractor(brand)

    // The placeholder is passed down so empty or unknown tracks still have artwork.
    val socketNowPlaying = socketInteractor.nowPlaying(stationId, placeholder)
    val streamNowPlaying = streamInteractor.nowStreaming(stationId, placeholder)

    // Emits only after both sources have emitted once, then on every later emission of either.
    return Observable.combineLatest(socketNowPlaying, streamNowPlaying, combineTrackMetadata())
  }

  /**
   * Retrieve the universal link of the live stream, an error is
   * recovered as an empty link
   */
  fun getCastLinkObservable(stationId: StationId): Observable<String> =
    apiFactory.stationConfigApi.stationConfig(stationId)
      .map { it.features.live.universalLinkUrl }
      .onErrorReturn { "" }

  /**
   * The socket data is the base; only track and up next/previous may be replaced from the stream.
   */
  private fun combineTrackMetadata() = object : BiFunction<NowPlayingData, NowPlayingData, NowPlayingData> {
    override fun apply(socketData: NowPlayingData, streamData: NowPlayingData): NowPlayingData {
      // Stream data replaces the socket track only when present; EMPTY_DATA from the stream leaves
      // the socket emission unchanged.
      return if (streamData != NowStreamingInteractor.EMPTY_DATA) {
        socketData.copy(
          track = streamData.track,
          upNextPrevious = combineUpNextPrevious(socketData, streamData)
        )
      } else socketData
    }
  }

  //Combine up next and previous from socket and stream
  private fun combineUpNextPrevious(
    socketData: NowPlayingData,
    streamData: NowPlayingData
  ): UpNextPrevious? {
    //If the stream has no up next and previous, or an up next track without id,
    //the stream metadata is unavailable, return the socket data
    if (streamData.upNextPrevious == null
      || streamData.upNextPrevious!!.upNext.toList().any { it.id == "" }) return socketData.upNextPrevious

    // Compares ids only, so a null stream track id and a null socket previous id count as equal
    // and take this branch.
    val newPrevious = when {
      //If the stream track is the most recent previous track of the socket,
      //keep the previous stored from the socket
      streamData.track?.id.equals(socketData.upNextPrevious?.previous?.second?.id) ->
        lastFromSocket ?: Pair(NowStreamingInteractor.EMPTY_TRACK, NowStreamingInteractor.EMPTY_TRACK)

      //If the new stream track is not unknown and different than the new socket track,
      //build the previous from the last known socket and stream tracks
      streamData.track != null
        && streamData.track?.id?.isNotEmpty() == true
        && streamData.track?.id != socketData.track?.id ->
        Pair(
          //The socket track coming first
          lastFromSocket?.second?.copy() ?: socketData.upNextPrevious?.previous?.second ?: NowStreamingInteractor.EMPTY_TRACK,
          //The stream track coming second
          lastFromStream?.copy() ?: NowStreamingInteractor.EMPTY_TRACK
        )

      //Last scenario which is using the socket's previous playing
      else -> socketData.upNextPrevious?.previous ?: Pair(NowStreamingInteractor.EMPTY_TRACK, NowStreamingInteractor.EMPTY_TRACK)
    }


    //Storing the most recently playing track from the stream API for comparison
    //as the next socket iteration
    lastFromStream = streamData.track

    //Storing the most recently playing track from the brand hub socket API for comparison
    //as the next socket iteration
    lastFromSocket = socketData.upNextPrevious?.previous

    //The up next comes from the stream, the previous from the calculation above
    return socketData.upNextPrevious?.copy(streamData.upNextPrevious!!.upNext, newPrevious)
  }
}
