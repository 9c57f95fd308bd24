/*
 * Supplies the brand hub with per-station brand config, the list of hub items with the position to
 * open at, and a stream of MyRadio playback events. Brand config comes from BrandHubCache when
 * present; otherwise it is fetched from the brand hub API on the background scheduler and then
 * stored. Hub items are rebuilt whenever the base image URL or the station list emits, and each
 * list is paired with a start position chosen from a pending live deep link, the last played
 * station or the current brand. replaceBrandHubLiveLink, getMyRadioStream and
 * getBrandHubItemsFromHerald all share the brandHubLiveLink field.
 */
package com.global.brandhub.api

import androidx.annotation.VisibleForTesting
import com.global.brandhub.hubitem.BrandHubItem
import com.global.brandhub.hubitem.BrandServiceDtoToBrandHubItemMapper
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.EndpointConfigInteractor
import com.global.guacamole.brand.Brand
import com.global.guacamole.brand.Brand.Companion.valueOfRespectingRemovedStations
import com.global.guacamole.brand.Brand.GLOBAL
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.bff.brandhub.BrandDTO
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.StreamType.LIVE
import com.global.guacamole.playback.streams.StreamType.MYRADIO
import com.global.guacamole.playback.streams.StreamType.NONE
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.storage.UserPreferences
import com.global.navigation.NotificationLinkPushStack
import com.global.navigation.links.LiveLink
import com.global.stations.StationsModel

import io.reactivex.Observable
import io.reactivex.Single

import java8.util.Optional

import kotlin.Pair
import kotlin.random.Random

internal class BrandHubInteractor(
    private val cache: BrandHubCache,
    private val apiFactory: ApiFactory,
    private val schedulersProvider: SchedulersProvider,
    private val preferences: UserPreferences,
    private val brandProvider: BrandProvider,
    private val deepLinks: NotificationLinkPushStack,
    private val streamMultiplexer: IStreamMultiplexer,
    private val streamObservable: IStreamObservable,
    private val random: Random
) {

    /**
     * Holds a live link popped from the deep link stack until the next replaceBrandHubLiveLink
     * call; while it is non-null, getMyRadioStream drops every playing status.
     */
    private var brandHubLiveLink: LiveLink? = null

    /**
     * A cache hit returns at once without a network call. On a miss one station is requested and
     * the first brand of the response is mapped, so an empty brands list makes first() throw and
     * the Single errors.
     */
    fun getBrandConfigForStation(stationId: Int): Single<BrandConfig> {
        val cachedBrandConfig = cache.getBrandConfigForStation(stationId)
        return if (cachedBrandConfig != null) {
            Single.just(cachedBrandConfig)
        } else {
            apiFactory.brandHubApi.stations(listOf(stationId))
                .map { it.brands.first().mapBrandConfig() }
                .subscribeOn(schedulersProvider.background)
                .doOnSuccess { brandConfig ->
                    cache.putBrandConfigForStation(stationId, brandConfig)
                }
        }
    }

    fun getBrandHubItemsFromHerald(
        stationsModel: StationsModel,
        endpointConfigInteractor: EndpointConfigInteractor
    ): Observable<Pair<List<BrandHubItem>, Int>> {
        // switchMap drops the station subscription for the old image URL, so items are always
        // mapped with the latest base URL.
        return endpointConfigInteractor.baseImageUrlObservable.switchMap { baseImageUrl ->
            val brandServiceDtoToBrandHubItemMapper = BrandServiceDtoToBrandHubItemMapper(baseImageUrl)
            stationsModel.stationsObservable
                .map { brandServiceDtoToBrandHubItemMapper.map(it) }
                .switchMap { list ->
                    initialBrandPosition(list, replaceBrandHubLiveLink()).map { Pair(list, it) }
                }
        }
    }

    fun getMyRadioStream(): Observable<Pair<StreamType, StreamIdentifier<*>>> {

        // This call also moves the link into or out of brandHubLiveLink, which the filter below
        // reads.
        if (replaceBrandHubLiveLink() != null) {
            if (streamMultiplexer.streamIdentifier?.streamType == MYRADIO) {
                streamMultiplexer.pause()
            }
        }

        return streamObservable.onStreamStatusChanged()
            .distinctUntilChanged()
            .filter {
                // The field is read at each emission, not when the stream is built.
                it.state == StreamStatus.State.PLAYING && brandHubLiveLink == null
            }
            .map {
                Pair(it.streamIdentifier.streamType, it.streamIdentifier)
            }
            .scan(Pair<StreamType, StreamIdentifier<*>>(LIVE, StreamIdentifier.NONE)) { (previousStreamType), (streamType, info) ->
                if (streamType == MYRADIO && previousStreamType != LIVE) {
                    Pair(NONE, info)
                } else {
                    Pair(streamType, info)
                }
            }
            .filter {
                // Keeping only MYRADIO also drops the seed pair that scan emits first.
                it.first == MYRADIO
            }
    }

    /** Returns and clears the held live link if there is one; otherwise takes a live link
     * from the top of the deep link stack, holds it and returns it.
     */
    @VisibleForTesting
    internal fun replaceBrandHubLiveLink(): LiveLink? {
        if (brandHubLiveLink != null) {
            return brandHubLiveLink.also { brandHubLiveLink = null }
        }
        // Only a LiveLink at the top is popped; any other link stays on the stack.
        if (deepLinks.peek() is LiveLink) {
            brandHubLiveLink = deepLinks.pop() as LiveLink
        }
        return brandHubLiveLink
    }

    @VisibleForTesting
    internal fun initialBrandPosition(
        brandHubItems: List<BrandHubItem>,
        liveLink: LiveLink?
    ): Observable<Int> {
        // A missing last played station id falls back to GLOBAL.
        val lastPlayedBrand = Optional.ofNullable(preferences.getLastPlayedStation().get())
            .map { valueOfRespectingRemovedStations(it) }.orElse(GLOBAL)
        val lastPlayedBrandInHub = brandProvider.get() ?: GLOBAL // no brand known counts as the GLOBAL hub

        return when {
            // A live link takes precedence over both brand checks.
            liveLink != null -> {
                // For example "/live/123" gives 123; a remainder that is not an integer makes
                // toInt throw.
                val stationId = liveLink.liveHref.removePrefix("/live/").toInt()
                var indexedPosition = -1

                // The first item with a matching id wins; -1 when none matches.
                brandHubItems.forEachIndexed { index, item ->
                    if (indexedPosition == -1 && item.id == stationId) {
                        indexedPosition = index
                    }
                }

                Observable.just(indexedPosition)
            }
            lastPlayedBrandInHub == GLOBAL -> {
                val position = getLastPlayedItemPosition(
                    brandHubItems,
                    lastPlayedBrand
                )

                // An empty list yields -1; a brand not found in a non-empty list yields a random
                // index.
                if (position != -1 || brandHubItems.isEmpty()) {
                    Observable.just(position)
                } else {
                    // brandHubItems is not empty here, so nextInt gets a bound above
                    // zero.
                    Observable.just(random.nextInt(brandHubItems.size))
                }
            }
            // When the hub brand is not the parent of the last played brand, open at the hub
            // brand's item; when it is, the else branch opens at the last played brand's own item.
            lastPlayedBrandInHub != lastPlayedBrand.parent -> Observable.just(
                getLastPlayedItemPosition(
                    brandHubItems,
                    lastPlayedBrandInHub
                )
            )
            else -> Observable.just(getLastPlayedItemPosition(brandHubItems, lastPlayedBrand))
        }
    }

    /**
     * Linear search for the first item of that brand; -1 when none has it.
     */
    private fun getLastPlayedItemPosition(
        brandHubItems: List<BrandHubItem>,
        lastPlayedBrand: Brand
    ): Int {
        var initialPosition = -1
        for ((position, item) in brandHubItems.withIndex()) {
            if (item.brand == lastPlayedBrand) {
                initialPosition = position
                break
            }
        }
        return initialPosition
    }

    /**
     * Arguments are positional, so their order must match the BrandConfig constructor.
     */
    private fun BrandDTO.mapBrandConfig(): BrandConfig {
        return BrandConfig(
            brandId,
            brandName,
            logoUrl,
            showBackgroundUrl,
            defaultTrackUrl,
            theme,
            stationId
        )
    }
}
