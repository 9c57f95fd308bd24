/*
 * Exposes catch-up radio features behind one interface: schedules and brands, episode details and
 * file sizes, downloads, show subscriptions, playback control and an auto-downloads prompt. Impl
 * holds no data of its own and hands each call to an injected collaborator: the catch-up Api, the
 * downloads model, the stream multiplexer, the subscriptions model or preferences. Only getBrands
 * combines several sources, zipping the schedule, the localization map and the station list into
 * CatchUpBrand values. The only mutable state is compositeDisposable, which each
 * setAllAutodownloadsEnabled call replaces. autodownloadsDialogDismissed records the dismissal
 * before it applies the user's choice.
 */
package com.global.catchup.api

import com.global.catchup.playback.playbar.CatchUpPlaybarStrategy
import com.global.core.download.DownloadingStatus
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.data.bff.catchup.ScheduleBrandItem
import com.global.guacamole.data.bff.catchup.ScheduleItem
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.guacamole.data.services.BrandServiceDTO
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.playbar.LegacyPlaybarMetadata
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.storage.Preferences
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.DateUtils
import com.global.stations.StationsModel
import com.global.user.models.ISignInUserModel

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function3

import java.io.Serializable
import java.util.Date

import java8.util.Optional
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport

import kotlin.Pair

interface CatchUpInteractor {

    companion object {

        /**
         * Used only by setAllAutodownloadsEnabled to log the result of the bulk auto-download
         * update.
         */
        private val LOG = Logger.FACTORY.create(CatchUpInteractor::class)

        /**
         * Looked up in the header map of the HEAD-style response that getEpisodeSize reads.
         */
        private const val CONTENT_LENGTH_HEADER = "Content-Length"
    }

    fun getBrands(): Single<List<CatchUpBrand>>

    fun getScheduleDates(stationId: Int): Single<List<Date>>

    fun getFullSchedule(stationId: Int, date: Date): Single<List<CatchUpEpisode>>

    fun getEpisodeObservable(href: String): Single<CatchUpEpisode>

    fun getEpisodeSize(fileUrl: String): Single<Long>

    fun getDownloadStatus(episodeId: String): Observable<Optional<DownloadingStatus>>

    fun downloadEpisode(downloadItem: DownloadItemModel)

    fun deleteDownload(episodeId: String)

    fun shouldShowSignInGate(): Boolean

    fun getStreamStatus(): StreamStatus
    
    fun onStreamStatusChanged() : Observable<StreamStatus>
    
    fun <T : Serializable> play(streamIdentifier: StreamIdentifier<T>)

    fun resume()

    fun pause()

    fun seekForward()

    fun seekBack()

    fun seekTo(positionMs: Int)

    fun isSubscribed(showId: String): Observable<Boolean>

    fun subscribeTo(episode: CatchUpEpisode): Single<UpdatesResponse>

    fun unsubscribeFrom(episode: CatchUpEpisode): Single<UpdatesResponse>

    fun getDownloadedEpisodeUrl(episodeId: String): Single<String>

    fun getPlaybarMetadata(): Observable<LegacyPlaybarMetadata>

    fun getStreamProgressObservable(): Observable<Pair<Int, Int>>

    fun playLive(brand: Brand)

    fun playEpisode(streamModel: CatchUpStreamModel, offsetMs: Long, brand: Brand)

    fun shouldShowAutodownloadsDialog(): Boolean

    fun autodownloadsDialogDismissed(enable: Boolean)

    fun setAllAutodownloadsEnabled(enabled: Boolean)

    /**
     * Every collaborator arrives through the constructor, so the class can be built with test
     * doubles for the Api, models and schedulers.
     */
    class Impl(

            private val api: Api,
            private val stationsModel: StationsModel,
            private val downloadsModel: IDownloadsModel,
            private val signinUserModel: ISignInUserModel,
            private val showSubscriptionsModel: CatchupSubscriptionsModel,
            private val localizationModel: ILocalizationModel,
            private val streamObservable: IStreamObservable,
            private val streamProgressObservable: IStreamProgressObservable,
            private val streamMultiplexer: IStreamMultiplexer,
            private val playbarStrategy: CatchUpPlaybarStrategy,
            private val preferences: Preferences,
            private val schedulersProvider: SchedulersProvider

    ) : CatchUpInteractor {

        // Starts empty and is then reassigned on each setAllAutodownloadsEnabled call, so it only
        // ever refers to the latest bulk update.
        private var compositeDisposable: Disposable = Disposables.empty()

        // zip waits for all three sources and fails as soon as any one fails. singleOrError means
        // the stations observable must emit exactly one list and then complete, otherwise the
        // result is an error.
        override fun getBrands(): Single<List<CatchUpBrand>> =
                Single.zip<ScheduleItem, Map<Int, Int>, List<BrandServiceDTO>, Triple<ScheduleItem, Map<Int, Int>, List<BrandServiceDTO>>>(
                        api.catchup.schedule(),
                        localizationModel.getCurrentLocalizationsMap(),
                        stationsModel.stationsObservable.singleOrError(),
                        Function3 { schedule: ScheduleItem, localizationMap: Map<Int, Int>, stations: List<BrandServiceDTO> -> Triple(schedule, localizationMap, stations) })
                        .map { (schedule: ScheduleItem, localizationIds: Map<Int, Int>, stations: List<BrandServiceDTO>) ->
                            schedule.brands.map {
                                // A brand id missing from the localization map gets 0, so brandId
                                // 7 with no entry yields CatchUpBrand(7, 0, logoUrl, brand). The
                                // Brand object is looked up by the same id in the station list.
                                CatchUpBrand(it.brandId,
                                        localizationIds[it.brandId] ?: 0,
                                        it.logoUrl,
                                        Brand.getBrandObjectFromListOfBrandServiceDTO(stations, it.brandId))
                            }
                        }

        // Each schedule date is truncated and the order from the API is kept. The brand schedule
        // is fetched anew on every call, with no caching here.
        override fun getScheduleDates(stationId: Int): Single<List<Date>> = api
                .catchup
                .scheduleBrand(stationId)
                .map { it.scheduleDates }
                .map { dates ->
                    StreamSupport.stream(dates)
                            .map { item: ScheduleBrandItem.DateItem -> DateUtils.truncateDate(item.date) }
                            .collect(Collectors.toList())
                }

        // Makes the same scheduleBrand request as getScheduleDates and keeps only the first entry
        // on the same day as date. If no entry matches, the mapper returns null; RxJava 2 turns
        // that into an error on the Single rather than an empty list.
        override fun getFullSchedule(stationId: Int, date: Date): Single<List<CatchUpEpisode>> = api
                .catchup
                .scheduleBrand(stationId)
                .map { it.scheduleDates }
                .map<ScheduleBrandItem.DateItem> { dates -> dates.firstOrNull { item: ScheduleBrandItem.DateItem -> DateUtils.isSameDay(item.date, date) } }
                .map { it.episodes }

        override fun getEpisodeObservable(href: String): Single<CatchUpEpisode> = api.catchup.episode(href)

        // The size comes from the Content-Length header, so "Content-Length: 1048576" yields
        // 1048576. A missing header yields 0, and a value that is not a number makes toLong throw,
        // which ends the Single in an error.
        override fun getEpisodeSize(fileUrl: String): Single<Long> = api
                .catchup
                .episodeHeaders(fileUrl)
                .map { it.headers()[CONTENT_LENGTH_HEADER]?.toLong() ?: 0L }

        // Downloads, deletes and local URLs are all keyed by episode id with ShowType.RADIO, so
        // they stay apart from other show types that share the downloads model.
        override fun getDownloadStatus(episodeId: String) = downloadsModel.getDownloadStatus(episodeId, ShowType.RADIO)

        override fun downloadEpisode(downloadItem: DownloadItemModel) {
            downloadsModel.download(downloadItem)
        }

        override fun deleteDownload(episodeId: String) {
            downloadsModel.delete(episodeId, ShowType.RADIO)
        }

        override fun shouldShowSignInGate() = signinUserModel.shouldShowSignInGate()

        // Maps a null status from the stream observable to StreamStatus.EMPTY, so callers never
        // receive null.
        override fun getStreamStatus() = streamObservable.streamStatus ?: StreamStatus.EMPTY

        override fun onStreamStatusChanged() = streamObservable.onStreamStatusChanged()

        // The play, resume, pause and seek calls below are passed straight to the multiplexer;
        // seekTo takes its position in milliseconds.
        override fun <T : Serializable> play(streamIdentifier: StreamIdentifier<T>) = streamMultiplexer.play(streamIdentifier)

        override fun resume() = streamMultiplexer.resume()

        override fun pause() = streamMultiplexer.pause()

        override fun seekForward() = streamMultiplexer.seekForward()

        override fun seekBack() = streamMultiplexer.seekBack()

        override fun seekTo(positionMs: Int) = streamMultiplexer.seekTo(positionMs)

        override fun isSubscribed(showId: String) = showSubscriptionsModel.isSubscribed(showId)

        // Subscription works at the level of the episode's show, so every episode of the same show
        // subscribes to and unsubscribes from the same target.
        override fun subscribeTo(episode: CatchUpEpisode) = showSubscriptionsModel.subscribeTo(episode.showId)

        override fun unsubscribeFrom(episode: CatchUpEpisode) = showSubscriptionsModel.unsubscribeFrom(episode.showId)

        override fun getDownloadedEpisodeUrl(episodeId: String) = downloadsModel.getDownloadedEpisodeUrl(episodeId, ShowType.RADIO)

        // Supplies the playbar metadata stream from the catch-up playbar strategy's getMetadata2.
        override fun getPlaybarMetadata() = playbarStrategy.getMetadata2()

        override fun getStreamProgressObservable() = streamProgressObservable.getStreamProgressObservable()

        override fun playLive(brand: Brand) = streamMultiplexer.playLive(brand)

        // The multiplexer takes the brand before the offset, so the arguments are reordered here.
        override fun playEpisode(streamModel: CatchUpStreamModel, offsetMs: Long, brand: Brand) {
            streamMultiplexer.playCatchUp(streamModel, brand, offsetMs)
        }

        override fun shouldShowAutodownloadsDialog() = preferences.shouldShowAutodownloadsDialog()

        // The dismissal is saved first so the prompt will not appear again. The user's choice is
        // then applied to all shows, so false disables auto-download everywhere instead of leaving
        // the settings as they were.
        override fun autodownloadsDialogDismissed(enable: Boolean) {
            preferences.autodownloadsDialogDismissed()
            setAllAutodownloadsEnabled(enable)
        }

        // The update runs on the background scheduler, and subscribe() is used only for its side
        // effects. The success log reports how many database rows changed, for example "Updated 3
        // DB rows", and failures are logged in doOnError.
        override fun setAllAutodownloadsEnabled(enabled: Boolean) {
            compositeDisposable = CompositeDisposable(
                    showSubscriptionsModel
                            .setAllAutodownloadsEnabled(enabled)
                            .doOnSuccess { LOG.d("Set all shows autodownload option as $enabled success. Updated $it DB rows.") }
                            .doOnError { LOG.e("Set all shows autodownload option as $enabled error: $it") }
                            .subscribeOn(schedulersProvider.background)
                            .subscribe())
        }

        // The dialog is shown until it has been dismissed once
        private fun Preferences.shouldShowAutodownloadsDialog() = !catchupAutodownloadsDialogShown.get()

        // After this flag is set to true, shouldShowAutodownloadsDialog returns false for good.
        private fun Preferences.autodownloadsDialogDismissed() {
            catchupAutodownloadsDialogShown.set(true)
        }
    }
}
