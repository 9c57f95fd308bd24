/*
 * Turns the raw key/value metadata maps from the IceCast client into a timed list of tracks. Each
 * reset starts a fresh subscription to that source, and every map yields both a decoded tracklist
 * and a pair of times: the stream's own time and the device clock when the map arrived. The first
 * pair after a reset becomes the reference. Each new tracklist is delayed so that it is released
 * when playback reaches its stream time relative to that reference. Subscribers share one pipeline
 * and get the latest list at once.
 */
package com.sylerio.audioservice.metadata

import com.global.guacamole.data.playback.MetadataTrackDTO
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.rx.CustomSchedulers
import com.global.guacamole.utils.time.TimeProxy
import com.global.guacamole.utils.time.TimeUtils
import com.sylerio.audioservice.client.IceCastMetadataModel
import hu.akarnokd.rxjava.interop.RxJavaInterop
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

class MetadataModel @Inject
constructor(iceCastMetadataModel: IceCastMetadataModel, private val trackInfoDecoder: MetadataTrackInfoDecoder) {

    // Starts with the reset event already queued, so the first subscriber builds the pipeline
    // without anyone calling reset().
    private val resetSubject = BehaviorSubject.create<Any>(RESET_METADATA_EVENT)
    private val metadataObservable: Observable<List<MetadataTrackDTO>>

    init {
        // The switchMap drops the previous source subscription on every reset event, which also
        // discards the old reference timestamp. replay(1).refCount() keeps one upstream for all
        // subscribers and hands the last list to late ones.
        this.metadataObservable = resetSubject
                .switchMap {
                    val metadataObservable = iceCastMetadataModel.metadataMapObservable
                            .subscribeOn(Schedulers.computation())
                            .share()
                    // Stamps each map with the device clock as it arrives, so stream time and wall
                    // time can be compared later.
                    val hlsMetadataTimestampsObservable = metadataObservable
                            .map{ parseTimestamp(it)}
                            .map{ MetadataSystemTimestamps(it, TimeProxy.currentTimeMillis())}
                            .share()
                    createTracklistTimerObservable(metadataObservable, hlsMetadataTimestampsObservable)
                }
                .replay(1)
                .refCount()
    }

    private fun createTracklistTimerObservable(metadataObservable: Observable<Map<String, String>>,
                                               hlsMetadataTimestampsObservable: Observable<MetadataSystemTimestamps>):
            Observable<List<MetadataTrackDTO>> {

        // The first() branch emits once and fixes the reference pair. Each distinct tracklist is
        // paired with the newest timestamp pair and then combined with that reference into a
        // Triple.
        return Observable.combineLatest(
                        metadataObservable
                                .map { parseTracklist(it) }
                                .distinctUntilChanged{oldList, newList ->  oldList == newList}
                                .withLatestFrom(hlsMetadataTimestampsObservable, { list, tracks -> list to tracks }),
                        hlsMetadataTimestampsObservable.first(),
                        this::combineMetadataAndTimestamps
                )
                .doOnError {LOG.e("Error parsing metadata", it)}
                .retry()
                .flatMap { (tracklist, tracks, start) ->
                    Observable.timer(calculateTimestampDelta(tracks, start),
                            TimeUnit.MILLISECONDS,
                            CustomSchedulers.delay1())
                            .map {tracklist}
                }
                .startWith(EMPTY_METADATA)
                .distinctUntilChanged()
    }

    private fun combineMetadataAndTimestamps(pair: Pair<List<MetadataTrackDTO>, MetadataSystemTimestamps>,
                                             timestamps: MetadataSystemTimestamps):
            Triple<List<MetadataTrackDTO>, MetadataSystemTimestamps, MetadataSystemTimestamps> {
        return Triple(pair.first, pair.second, timestamps)
    }

    private fun calculateTimestampDelta(currentTimestamp: MetadataSystemTimestamps,
                                        referenceTimestamp: MetadataSystemTimestamps): Long{
        // Stream time elapsed minus wall time elapsed since the reference. For example, a
        // reference of (10000, 500000) and a current pair of (40000, 505000) give 30000 − 5000 =
        // 25000 ms of delay.
        return currentTimestamp.metadataTimestamp - referenceTimestamp.metadataTimestamp - (currentTimestamp.systemTimestamp - referenceTimestamp.systemTimestamp)
    }

    fun reset() {
        // Makes the switchMap restart the source, which yields a new reference timestamp and an
        // empty list.
        resetSubject.onNext(RESET_METADATA_EVENT)
    }

    @Deprecated("Use the Rx2 version instead")
    fun getMetadataObservableRx1(): Observable<List<MetadataTrackDTO>> {
        return metadataObservable
    }

    fun getMetadataObservable(): io.reactivex.Observable<List<MetadataTrackDTO>> {
        // The same shared pipeline, wrapped for RxJava 2 callers.
        return RxJavaInterop.toV2Observable(getMetadataObservableRx1())
    }

    internal fun parseTimestamp(metadataMap: Map<String, String>): Long {
        // A missing key is only logged here. getValue then throws NoSuchElementException, which
        // the stream's retry handles.
        if (!metadataMap.containsKey(DATE_METADATA_KEY)){
            LOG.e("TIMELY - missing UTC key? $metadataMap")
        }

        // The value may arrive wrapped in single quotes, so those are stripped from both ends
        // before parsing.
        return METADATA_DATE_FORMAT.parse(metadataMap.getValue(DATE_METADATA_KEY).trim('\''))!!.time
    }

    private fun parseTracklist(metadataMap: Map<String, String>): List<MetadataTrackDTO> {
        return trackInfoDecoder.parseTrackList(metadataMap.getValue(TRACK_INFO_METADATA_KEY))
    }

    private data class MetadataSystemTimestamps(
            val metadataTimestamp:Long,
            val systemTimestamp:Long)

    companion object {
        private val LOG = Logger.FACTORY.create(MetadataModel::class.java)
        private val METADATA_DATE_FORMAT: SimpleDateFormat
        private val RESET_METADATA_EVENT = Any()
        private val EMPTY_METADATA = Observable.just(emptyList<MetadataTrackDTO>())
        const val DATE_METADATA_KEY = "UTC"
        const val TRACK_INFO_METADATA_KEY = "track_info"

        init {
            // The pattern has millisecond precision and is read as UTC. That keeps the parsed
            // times comparable with the device clock's epoch millis.
            METADATA_DATE_FORMAT = SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS", Locale.UK)
            METADATA_DATE_FORMAT.timeZone = TimeUtils.UTC_TIMEZONE
        }
    }

}
