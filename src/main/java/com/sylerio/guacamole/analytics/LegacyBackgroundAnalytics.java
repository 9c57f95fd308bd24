/*
 * Turns playback stream status changes into analytics events. startTracking subscribes several
 * pipelines to the same status stream, and each reaches a single-thread scheduler. One pipeline
 * records when play began in mStartTimeMs. Two pipelines find started and stopped streams by
 * comparing each status with the previous one, which is held in a BehaviorSubject. The last logs
 * each distinct status with its show name and brand once an advertising id is known. Stopped
 * streams carry the play time measured from mStartTimeMs and reset it, and playlist and live
 * streams look up extra detail before being logged through Analytics.
 */
package com.sylerio.guacamole.analytics;

import android.os.Bundle;

import com.global.core.advertising.AdvertisingInfo;
import com.global.core.advertising.IAnalyticsInfoProvider;
import com.global.core.analytics.AnalyticsStreamType;
import com.global.core.analytics.IBackgroundAnalytics;
import com.global.core.analytics.IBackgroundLegacyAnalytics;
import com.global.core.analytics.crashlytics.CrashlyticsLogger;
import com.global.core.analytics.data.Event;
import com.global.core.analytics.data.StreamEventInfo;
import com.global.core.schedule.models.ScheduleEpisode;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.corecontracts.brand.IBrandedServices;
import com.global.corecontracts.brand.IBrandedServicesProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.error.rx.RetryHandler;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.StreamStatus;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier;
import com.global.guacamole.utils.time.TimeProxy;
import com.global.playlists.data.IPlaylistObservable;
import com.global.stations.StationsModel;
import com.sylerio.guacamole.BuildConfig;
import com.sylerio.guacamole.analytics.data.StreamTrackingBuilder;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import java.util.concurrent.Executors;

import java8.util.Optional;

import javax.inject.Inject;

import kotlin.Pair;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements both background analytics interfaces; the stream pipelines exist only between
 * startTracking and stopTracking.
 */
@Deprecated
public class LegacyBackgroundAnalytics implements IBackgroundAnalytics, IBackgroundLegacyAnalytics {
    /**
     * Window in milliseconds: a stop counts only after more than 1000 ms of play since
     * mStartTimeMs, and a start counts only within 1000 ms of it.
     */
    private static final int DEFAULT_EVENT_DEBOUNCE_MS = 1000;
    /**
     * Sentinel in mStartTimeMs meaning no play start is recorded; it is written back after every
     * emitted stop.
     */
    private static final int PLAY_NOT_STARTED = -1;


    /**
     * Injected fields are set after the constructor returns, so they are null inside it and must
     * be filled before startTracking runs.
     */
    @Inject IStreamObservable mStreamObservable;
    @Inject StationsModel mStationsModel;
    @Inject IPlaylistObservable mPlaylistModel;
    @Inject IBrandedServicesProvider mBrandedServicesProvider;
    @Inject RetryHandler mRetryHandler;
    @Inject Analytics mAnalytics;
    @Inject ILiveEpisodeObservable mLiveEpisodeObservable;
    @Inject IAnalyticsInfoProvider mAnalyticsInfoProvider;
    @Inject ILocalizationModel localizationModel;
    @Inject FirebaseAnalyticsFacade firebaseAnalytics;
    @Inject RudderStackAnalyticsFacade rudderStackAnalytics;
    @Inject CrashlyticsLogger crashlyticsLogger;

    /**
     * Wall-clock start of the current play from TimeProxy, or PLAY_NOT_STARTED; it is written by
     * the start recorder and by the stopped-stream flatMap, and read by both start and stop
     * filters.
     */
    private long mStartTimeMs = -1;
    /**
     * Backed by one thread, so the work after each observeOn, which reads and writes mStartTimeMs
     * and lastStreamStatus, runs one step at a time.
     */
    private final Scheduler mAnalyticsScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    private boolean mIsCatchupLocal = false;
    /**
     * Replaced by each startTracking call, so stopTracking cancels only the set stored last.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Utility for tracking analytic events and sending them to the Analytics class
     */
    @Inject
    public LegacyBackgroundAnalytics(InAudioStreamAdsCoordinator inAudioStreamAdsCoordinator) {
        // The coordinator is initialised here and not kept; the empty composite lets stopTracking
        // run before startTracking without a null field.
        inAudioStreamAdsCoordinator.init();
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Starts listening to stream status changes and sending the resulting events to the Analytics
     * class.
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    public void startTracking() {
        // Starts with EMPTY so withLatestFrom has a value from the first status on; without one,
        // statuses would be dropped until the subject emitted.
        final BehaviorSubject<StreamStatus> lastStreamStatus = BehaviorSubject.create(StreamStatus.Companion.getEMPTY());
        // Emits each stopped stream with its play duration; share() lets the playlist and brand
        // stop subscribers below use one upstream subscription.
        Observable<TrackedStreamInfo> mStoppedStreams = mStreamObservable.onStreamStatusChanged1()
                .observeOn(mAnalyticsScheduler)
                .onBackpressureBuffer()
                .withLatestFrom(lastStreamStatus,
                        (streamStatus, previousStreamStatus) -> new Pair<>(streamStatus, previousStreamStatus))
                .doOnNext(pair -> {
                    //CAUTION state of the BehaviorSubject must be updated after withLatestFrom
                    lastStreamStatus.onNext(pair.getFirst());
                }).map(pair -> {
                    final StreamStatus newStreamStatus = pair.getFirst();
                    final StreamStatus previousStreamStatus = pair.getSecond();
                    final StreamStatus stoppedStreamStatus;
                    // An identifier change means the previous stream ended: switching from station
                    // A to B reports A as stopped, whatever B's state is.
                    if (!previousStreamStatus.getStreamIdentifier().equals(newStreamStatus.getStreamIdentifier())) {
                        stoppedStreamStatus = previousStreamStatus;
                    } else if (newStreamStatus.getState() == StreamStatus.State.STOPPED
                            || newStreamStatus.getState() == StreamStatus.State.PAUSED) { //Playback is finished if and only if, it was paused or stopped
                        stoppedStreamStatus = newStreamStatus;
                    } else stoppedStreamStatus = null;
                    // Null means no stop. The filter below also drops a stop when no start is
                    // recorded or within 1000 ms of it, and such a drop leaves mStartTimeMs
                    // unchanged, so a later stop still measures from the same start.
                    return stoppedStreamStatus;
                }).filter(streamStatus -> streamStatus != null /* && playing started */
                        && mStartTimeMs != PLAY_NOT_STARTED
                        && TimeProxy.currentTimeMillis() - mStartTimeMs > DEFAULT_EVENT_DEBOUNCE_MS)
                .flatMap(streamStatus -> {
                    // Duration is taken here and mStartTimeMs reset so the next stop needs a new
                    // recorded start; a start at 10,000 ms and a stop at 15,500 ms give 5,500 ms.
                    long mDurationMs = TimeProxy.currentTimeMillis() - mStartTimeMs;
                    mStartTimeMs = PLAY_NOT_STARTED;
                    return Observable.just(mDurationMs);
                }, (streamStatus, duration) -> new TrackedStreamInfo(streamStatus, duration))
                .share();
        // Emits started streams with zero duration. The filter passes them only within 1000 ms
        // after mStartTimeMs was recorded; at PLAY_NOT_STARTED the elapsed value is the current
        // time plus one and fails the check.
        Observable<TrackedStreamInfo> mStartedStreams = mStreamObservable.onStreamStatusChanged1()
                .observeOn(mAnalyticsScheduler)
                .onBackpressureBuffer()
                .withLatestFrom(lastStreamStatus,
                        (streamStatus, previousStreamStatus) -> new Pair<>(streamStatus, previousStreamStatus))
                .doOnNext(pair -> {
                    //CAUTION state of the BehaviorSubject must be updated after withLatestFrom
                    lastStreamStatus.onNext(pair.getFirst());
                }).map(pair -> {
                    final StreamStatus newStreamStatus = pair.getFirst();
                    final StreamStatus previousStreamStatus = pair.getSecond();
                    StreamStatus startedStreamStatus = null;
                    // On an identifier change this emits the new stream, the one that started.
                    if (!previousStreamStatus.getStreamIdentifier().equals(newStreamStatus.getStreamIdentifier())) {
                        startedStreamStatus = newStreamStatus;
                    } else if (newStreamStatus.getState() == StreamStatus.State.PLAYING) {
                        // The same stream going back to PLAYING, for example after a pause, also
                        // counts as a start.
                        startedStreamStatus = newStreamStatus;
                    }
                    return startedStreamStatus;
                })
                .filter(streamStatus -> streamStatus != null
                        && TimeProxy.currentTimeMillis() - mStartTimeMs < DEFAULT_EVENT_DEBOUNCE_MS)
                .map(streamStatus -> new TrackedStreamInfo(streamStatus, 0l))
                .share();
        // The start recorder sets mStartTimeMs only while it is PLAY_NOT_STARTED, so repeated
        // PLAYING statuses keep the first start time until a stop resets it.
        mSubscriptions = new CompositeSubscription(
                // mStartTimeMs defines playing start time
                mStreamObservable.onStreamStatusChanged1()
                        .observeOn(mAnalyticsScheduler)
                        .onBackpressureBuffer()
                        .filter(streamStatus -> streamStatus.getState() == StreamStatus.State.PLAYING && mStartTimeMs == PLAY_NOT_STARTED)
                        .subscribe(streamStatus -> mStartTimeMs = TimeProxy.currentTimeMillis()),
                mStartedStreams
                        .filter(trackedStreamInfo ->
                                trackedStreamInfo.getStreamStatus().getStreamIdentifier().getStreamType() == StreamType.PLAYLIST)
                        .flatMap(this::createPlaylistStartEvent)
                        .map(StreamTrackingBuilder::build)
                        .subscribe(streamTracking -> mAnalytics.logEvent("mood_track_started", streamTracking)),
                mStoppedStreams
                        .filter(trackedStreamInfo ->
                                trackedStreamInfo.getStreamStatus().getStreamIdentifier().getStreamType() == StreamType.PLAYLIST)
                        .flatMap(this::createPlaylistStopEvent)
                        .map(StreamTrackingBuilder::build)
                        .subscribe(streamTracking -> mAnalytics.logEvent("mood_track_stopped", streamTracking)),
                //region Brand stop
                mStoppedStreams
                        .filter(trackedStreamInfo ->
                                trackedStreamInfo.getStreamStatus().getStreamIdentifier().getStreamType() == StreamType.LIVE)
                        .flatMap(this::createBrandedStreamStopEvent, Pair::new)
                        .subscribe(this::sendBrandedStreamStopEvent),
                //endregion
                logStreamStatus().subscribeOn(Schedulers.io())
                        .observeOn(mAnalyticsScheduler)
                        .subscribe(mAnalytics::logEvent, this::logException));
    }

    /**
     * Logs the error class and message to Crashlytics; the error has already ended the status
     * logging subscription, so no further status events are sent until startTracking runs again.
     */
    private void logException(final Throwable throwable) {
        crashlyticsLogger.log("Error in BackgroundAnalytics stream: " + throwable.getClass().getSimpleName() + "/" + throwable.getMessage());
    }

    /**
     * Builds one StreamEventInfo for each distinct status other than BUFFERING or PRELOADING,
     * zipping the on-air show name with the brand.
     */
    private Observable<StreamEventInfo> logStreamStatus() {
        // distinctUntilChanged stops a repeated advertising id from emitting the last stream event
        // again.
        final Observable<String> adInfoObservable = mAnalyticsInfoProvider.getAdInfoObservable().map(AdvertisingInfo::getId).distinctUntilChanged();
        final Observable<StreamEventInfo> streamInfoObservable = mStreamObservable.onStreamStatusChanged1()
                .filter(streamStatus -> streamStatus.getState() != StreamStatus.State.BUFFERING
                        && streamStatus.getState() != StreamStatus.State.PRELOADING).distinctUntilChanged()
                .flatMapSingle(streamStatus -> Single.zip(showNameFromStreamState(streamStatus),
                        brandFromStreamStatus(streamStatus),
                        (showName, brand) -> combineToStreamEventInfo(streamStatus, showName, brand)));
        // combineLatest holds events back until an advertising id has arrived, then emits the
        // latest stream event again whenever the id changes; the id itself is discarded, and
        // NONE-type events are dropped.
        return Observable.combineLatest(adInfoObservable, streamInfoObservable, (adId, streamEventInfo) -> streamEventInfo)
                .filter(o -> o.getType() != StreamType.NONE);
    }

    private StreamEventInfo combineToStreamEventInfo(final StreamStatus streamStatus, final String showName,
            final Brand brand) {
        final StreamType streamType = streamStatus.getStreamIdentifier().getStreamType();
        final Event event = getEventTypeFromStreamState(streamStatus.getState());
        return new StreamEventInfo(event, streamType, showName, brand);
    }

    /**
     * PLAYING, PAUSED and STOPPED map to their own events; any other state becomes UNKNOWN.
     */
    private Event getEventTypeFromStreamState(final StreamStatus.State streamState) {
        switch (streamState) {
            case PLAYING:
                return Event.STREAM_STARTED;
            case PAUSED:
                return Event.STREAM_PAUSED;
            case STOPPED:
                return Event.STREAM_STOPPED;
            default:
                return Event.UNKNOWN;
        }
    }

    /**
     * For MYRADIO and LIVE streams the show name is the title of the station's on-air episode;
     * other types get an empty name.
     */
    private Single<String> showNameFromStreamState(StreamStatus streamStatus) {
        StreamIdentifier<?> streamIdentifier = streamStatus.getStreamIdentifier();
        switch (streamIdentifier.getStreamType()) {
            case MYRADIO:
                int myRadioStationId = MyRadioStreamIdentifier.getStationId(streamIdentifier);
                // When no episode is on air the show name is empty. toSingle needs exactly one
                // item from the observable.
                return mLiveEpisodeObservable.getOnAirEpisode1(myRadioStationId).map(episode -> episode.map(ScheduleEpisode::getTitle).orElse("")).toSingle();
            case LIVE:
                int stationId = LiveStreamIdentifier.getStationId(streamIdentifier);
                return mLiveEpisodeObservable.getOnAirEpisode1(stationId).map(episode -> episode.map(ScheduleEpisode::getTitle).orElse("")).toSingle();
            default:
                return Single.just("");
        }
    }

    /**
     * The casts rely on MYRADIO and LIVE identifiers being those subclasses; other stream types
     * fall back to the build's default brand.
     */
    private Single<Brand> brandFromStreamStatus(StreamStatus streamStatus) {
        StreamIdentifier<?> streamIdentifier = streamStatus.getStreamIdentifier();
        switch (streamIdentifier.getStreamType()) {
            case MYRADIO:
                return Single.just(((MyRadioStreamIdentifier) streamIdentifier).getBrand());
            case LIVE:
                return Single.just(((LiveStreamIdentifier) streamIdentifier).getBrand());
            default:
                return Single.just(BuildConfig.DEFAULT_BRAND);
        }
    }

    /**
     * Sends select_content with content_type notification and the action name as item_id.
     */
    public void logNotificationAction(String actionName) {
        Bundle params = new Bundle();
        params.putString("content_type", "notification");
        params.putString("item_id", actionName);
        mAnalytics.logEvent("select_content", params);
    }

    /**
     * No more data will be sent to Analytics after this is called.
     */
    public void stopTracking() {
        mSubscriptions.unsubscribe();
    }

    public void setCatchupLocal(boolean isCatchupLocal) {
        mIsCatchupLocal = isCatchupLocal;
    }

    /**
     * Fetches playlist details for the link, converting the RxJava 2 source with buffering and
     * retrying through mRetryHandler. Each result maps to a builder with the playlist id as item
     * id, its title as brand name, brand id 0 and the link as station id.
     */
    private Observable<StreamTrackingBuilder> createPlaylistStartEvent(TrackedStreamInfo trackedStreamInfo) {
        StreamStatus streamStatus = trackedStreamInfo.getStreamStatus();
        String playlistLink = PlaylistStreamIdentifier.Companion.getPlaylistLink(streamStatus.getStreamIdentifier());
        return RxJavaInterop.toV1Observable(mPlaylistModel.getPlaylistDetails(playlistLink), BackpressureStrategy.BUFFER)
                .retryWhen(mRetryHandler)
                .map(playlistDetailsPlaylistModel -> new StreamTrackingBuilder(AnalyticsStreamType.PLAYLIST_RADIO.getStreamName())
                        .setItemId(playlistDetailsPlaylistModel.getModel().getId())
                        .setBrandId(0)
                        .setBrandName(playlistDetailsPlaylistModel.getModel().getTitle())
                        .setStationId(playlistLink)
                        .setAutoPlay("0"));
    }

    /**
     * Uses the same lookup as the start event, but with no item id and with play time in whole
     * seconds: 5,500 ms becomes 5, because the long division truncates before Math.round.
     */
    private Observable<StreamTrackingBuilder> createPlaylistStopEvent(TrackedStreamInfo trackedStreamInfo) {
        StreamStatus streamStatus = trackedStreamInfo.getStreamStatus();
        String playlistLink = PlaylistStreamIdentifier.Companion.getPlaylistLink(streamStatus.getStreamIdentifier());
        return RxJavaInterop.toV1Observable(mPlaylistModel.getPlaylistDetails(playlistLink), BackpressureStrategy.BUFFER)
                .retryWhen(mRetryHandler)
                .map(playlistDetailsPlaylistModel -> new StreamTrackingBuilder(AnalyticsStreamType.PLAYLIST_RADIO.getStreamName())
                        .setBrandId(0)
                        .setBrandName(playlistDetailsPlaylistModel.getModel().getTitle())
                        .setStationId(playlistLink)
                        .setAudioPlayedFor(Math.round(trackedStreamInfo.getDuration() / 1000L))
                        .setAutoPlay("0"));
    }

    /**
     * The event name is the stream type value plus _stopped; LIVE streams, the only ones
     * startTracking routes here, give live_track_stopped.
     */
    private void sendBrandedStreamStopEvent(Pair<TrackedStreamInfo, StreamTrackingBuilder> pair) {
        StreamStatus streamStatus = pair.getFirst().getStreamStatus();
        StreamTrackingBuilder streamTrackingBuilder = pair.getSecond();
        mAnalytics.logEvent(toStreamEventName(streamStatus.getStreamIdentifier()) + "_stopped", streamTrackingBuilder.build());
    }

    /**
     * Reads the brand from the identifier and passes it, with the play duration in ms, to
     * createStreamStopEvent.
     */
    private Observable<StreamTrackingBuilder> createBrandedStreamStopEvent(TrackedStreamInfo trackedStreamInfo) {
        StreamStatus streamStatus = trackedStreamInfo.getStreamStatus();
        return createStreamStopEvent(streamStatus.getStreamIdentifier(), BrandStreamIdentifier.getBrand(streamStatus.getStreamIdentifier()),
                trackedStreamInfo.getDuration());
    }

    /**
     * Builds the stop event of a branded stream from the brand id and the current localization id.
     */
    private Observable<StreamTrackingBuilder> createStreamStopEvent(StreamIdentifier streamIdentifier,
            Brand brand, long duration) {
        // combineLatest waits for both the brand id and the localization id, then emits again
        // whenever either changes, and startTracking logs each emission as another stop event.
        IBrandedServices brandedServices = mBrandedServicesProvider.getServices(brand);
        return Observable.combineLatest(
                RxJavaInterop.toV1Observable(brandedServices.getLocalizationModel().getBrandId(brand),
                        BackpressureStrategy.BUFFER).retryWhen(mRetryHandler),
                RxJavaInterop.toV1Observable(brandedServices.getLocalizationModel().getCurrentLocalizationIdObservable(brand),
                        BackpressureStrategy.BUFFER),
                Pair<Integer, Integer>::new)
                .map(pair -> new StreamTrackingBuilder(toStreamTypeFieldValue(streamIdentifier))
                        .setAudioPlayedFor(Math.round(duration / 1000L))
                        .setBrandName(brand.getTitle())
                        .setBrandId(pair.getFirst())
                        .setStationId(pair.getSecond().toString()));
    }

    /**
     * Gives the builder's stream type value; toStreamEventName returns the same values for the
     * same types.
     */
    private String toStreamTypeFieldValue(StreamIdentifier streamIdentifier) {
        switch (streamIdentifier.getStreamType()) {
            case MYRADIO:
                return "my_radio";
            case LIVE:
                return "live_track";
            default:
                return "unknown";
        }
    }

    private String toStreamEventName(StreamIdentifier streamIdentifier) {
        switch (streamIdentifier.getStreamType()) {
            case MYRADIO:
                return "my_radio";
            case LIVE:
                return "live_track";
            default:
                return "unknown";
        }
    }

    /**
     * Pairs a status with its play duration in ms, which is 0 for starts; Lombok generates the
     * constructor over both final fields, the getters, equals and hashCode.
     */
    @lombok.Data
    private class TrackedStreamInfo {
        private final StreamStatus streamStatus;
        private final long duration;
    }

}
