/*
 * Provides one shared playlist stream per MyRadio id and forwards pop and remove requests to the
 * current playlist. The stream merges the stored playlist with emissions from the replenish,
 * keep-alive, expiry and advert-expiry services. It drops any list whose track ids match the
 * previous list in order, and it replays the latest list to new subscribers while at least one
 * subscriber stays connected.
 */
package com.global.myradio.models

import com.global.guacamole.data.myradio.types.MyRadioTrackDTO
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.data.putIfAbsent
import com.global.myradio.injection.MyRadioId
import com.global.myradio.injection.MyRadioParameterProvider
import io.reactivex.Observable

class MyRadioPlaylistModel(
    private val myRadioParameterProvider: MyRadioParameterProvider,
    private val keepPlaylistReplenishedService: MyRadioKeepPlaylistReplenishedService,
    private val keepAliveService: MyRadioKeepAliveService,
    private val myRadioExpiryService: MyRadioExpiryService) {

  /**
   * Cached per id, so repeated callers share one merged stream instead of subscribing to each
   * service again.
   */
  private val playlistObservableMap: MutableMap<MyRadioId, Observable<List<MyRadioTrackDTO>>> = mutableMapOf()

  private fun createPlaylistObservable(myRadioId: MyRadioId): Observable<List<MyRadioTrackDTO>> =
      Observable.merge(listOf(myRadioParameterProvider.getPlaylist(myRadioId).getPlaylistObservable().distinctUntilChanged(),
          keepPlaylistReplenishedService.getKeepPlaylistReplenished(myRadioId).toObservable(),
          keepAliveService.getKeepAlive(myRadioId).toObservable(),
          myRadioExpiryService.getExpiry(myRadioId).toObservable(),
          myRadioExpiryService.getAdvertExpiry(myRadioId).toObservable()))
          .distinctUntilChanged { p, c -> p.map { it.trackId }.toIntArray() contentEquals c.map { it.trackId }.toIntArray() }
          .replay(1)
          .refCount()

  /**
   * Acts on the provider's current playlist, not on an id, unlike getPlaylistObservable.
   */
  fun pop(): Boolean {
    LOG.d("DIG-2876: playlist.pop() - " + myRadioParameterProvider.id)
    return myRadioParameterProvider.getPlaylist().pop()
  }

  fun removeTrack(trackId: Int) {
    LOG.d("DIG-2876: playlist.remove($trackId) - " + myRadioParameterProvider.id)
    myRadioParameterProvider.getPlaylist().removeTrack(trackId)
  }

  fun getPlaylistObservable(id: MyRadioId): Observable<List<MyRadioTrackDTO>> =
      playlistObservableMap.putIfAbsent(id) { createPlaylistObservable(id) }

  companion object {
    private val LOG = Logger.FACTORY.create(MyRadioPlaylistModel::class.java)
  }
}
