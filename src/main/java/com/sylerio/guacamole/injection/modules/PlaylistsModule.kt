/*
 * Wires the objects for one playlist's playback screen, keyed by the playlist link passed to the
 * module's constructor. The link feeds the tracklist observable, the track API lookup and the
 * track-info stream, while other providers rebind concrete playlist classes to the generic player,
 * presenter and track interfaces. No provider is scoped, so each injection request builds new
 * instances.
 */
package com.sylerio.guacamole.injection.modules

import com.global.core.IResourceProvider
import com.global.core.player.IStreamPlayerModel
import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.ITracklistObservableFactory
import com.global.guacamole.api.ApiFactory
import com.global.guacamole.data.bff.playlists.PlaylistsApi
import com.global.guacamole.data.tracks.TrackApi
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.models.TrackDetailsModel
import com.global.playlists.PlaylistsAnalytics
import com.global.playlists.data.models.PlaylistTrackInfoModel
import com.global.playlists.playback.playbar.PlaylistPlaybarPresenter
import com.sylerio.guacamole.playback.mood.models.PlaylistPlayerModel
import com.sylerio.guacamole.utils.ResourceProvider
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import org.koin.java.KoinJavaComponent.get

@Module
class PlaylistsModule(private val playlistLink: String) {

    /**
     * Binds the plain String type, so any other String binding in the same component would clash
     * with this one.
     */
    @Provides
    fun providePlaylistLink() = playlistLink

    @Provides
    fun provideStreamPlayerModel(model: PlaylistPlayerModel) : IStreamPlayerModel = model

    @Provides
    fun provideTracklistObservable(playlistLink: String): ITracklistObservable =
        get(ITracklistObservableFactory::class.java).getPlaylistTracklistObservable(playlistLink)

    @Provides
    fun providePlaybarPresenter(playlistPlaybarPresenter: PlaylistPlaybarPresenter): IPresenter<IPlaybarView> =
            playlistPlaybarPresenter

    @Provides
    fun providePlaylistsAnalytics(): PlaylistsAnalytics =
            get(PlaylistsAnalytics::class.java)

    /**
     * Fetches the playlist, takes its radio track API URL and builds a TrackApi from it; a
     * playlist without that URL ends the stream with an error rather than emitting a TrackApi.
     */
    @Provides
    fun provideTrackApiObservable(playlistsApi: PlaylistsApi, apiFactory: ApiFactory): Observable<TrackApi> =
            playlistsApi.playlist(playlistLink)
                    .map { it.features?.radio?.trackApiUrl }
                    .map { url -> apiFactory.createTrackApi(url!!) }

    @Provides
    fun provideTrackDetailsModel(api: Observable<TrackApi>): TrackDetailsModel =
            TrackDetailsModel(api)

    @Provides
    fun provideTrackDetailsObservable(trackInfoObservable: PlaylistTrackInfoModel): Observable<ITrackInfo> =
        trackInfoObservable.getStationTrackInfoObservable(playlistLink)

    /**
     * provideTrackDetailsObservable receives this model, so each track-info request gets its own
     * fresh model.
     */
    @Provides
    fun provideTrackInfoModel(playlistsApi: PlaylistsApi, resourceProvider: ResourceProvider) =
        PlaylistTrackInfoModel(playlistsApi, resourceProvider as IResourceProvider)
}
