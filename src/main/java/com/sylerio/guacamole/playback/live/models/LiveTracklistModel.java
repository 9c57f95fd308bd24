/*
 * Publishes the live tracklist for the current brand as an RxJava 1 stream. Stream status decides
 * whether this brand's live stream is playing. While it is, the now-playing track and the
 * committed earlier tracks from the metadata feed are combined into a Tracklist; otherwise an
 * empty Tracklist goes out. Each track id is resolved by getTrackInfo, which joins track details
 * with a flag built from localization features, a UK IP check and obit mode, and the finished
 * stream is built once and shared through getTracklist.
 */
package com.sylerio.guacamole.playback.live.models;

import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.corecontracts.error.rx.IRetryHandler;
import com.global.corecontracts.playback.ILiveTracklistModel;
import com.global.corecontracts.playback.IPlaybackTargetObservable;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.playback.MetadataTrackDTO;
import com.global.guacamole.data.services.FeatureListDTO;
import com.global.guacamole.data.services.LocalizationDetailsDTO;
import com.global.guacamole.data.services.MyRadioFeatureDTO;
import com.global.guacamole.data.services.ValidUkIpDTO;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.data.verification.VerificationApi;
import com.global.guacamole.injection.scopes.BrandBackgroundScope;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.StreamStatus;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier;
import com.global.guacamole.playback.tracks.data.ITrackInfo;
import com.global.guacamole.playback.tracks.data.TrackInfo;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.global.guacamole.playback.tracks.models.Tracklist;
import com.global.guacamole.types.Logger;
import com.global.myradio.models.IObitModeModel;
import com.sylerio.audioservice.metadata.MetadataModel;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

@BrandBackgroundScope
public class LiveTracklistModel implements ILiveTracklistModel {
    private static final Logger LOG = Logger.FACTORY.create(LiveTracklistModel.class);

    @Inject
    EpisodeTrackInfoFactory mEpisodeTrackInfoFactory;
    @Inject
    TrackDetailsModel mTrackDetailsModel;
    @Inject
    Brand mBrand;
    @Inject
    IStreamObservable mStreamObservable;
    @Inject
    MetadataModel mMetadataModel;
    @Inject
    ILocalizationModel mLocalizationModel;
    @Inject
    IRetryHandler mRetryHandler;
    @Inject
    IObitModeModel mObitModeModel;
    @Inject
    VerificationApi mVerificationApi;
    @Inject
    IPlaybackTargetObservable playbackTargetObservable;

    private Observable<Tracklist> mTracklist = null;

    @Inject
    LiveTracklistModel() {}

    private Observable<Tracklist> createTracklistObservable() {
        // Takes any entry with status HAPPENING and switches to its track info, cancelling the
        // lookup for the previous one. A metadata list with no HAPPENING entry emits null, so the
        // now-playing slot of the Tracklist is cleared rather than left stale.
        final Observable<ITrackInfo> nowPlayingTrackInfo = this.mMetadataModel.getMetadataObservableRx1()
                .observeOn(Schedulers.computation())
                .distinctUntilChanged()
                .switchMap(metadataTrackDTOS -> StreamSupport
                        .stream(metadataTrackDTOS)
                        .filter(metadataTrackDTO -> metadataTrackDTO.getStatus() ==
                                MetadataTrackDTO.MetadataTrackStatus.HAPPENING)
                        .findAny()
                        .map(MetadataTrackDTO::getId)
                        .map(this::getTrackInfo)
                        .orElse(Observable.just(null)))
                .retryWhen(this.mRetryHandler);

        // Maps each COMMITTED entry to its own track info observable and zips them into one list,
        // so the list emits only once every track has produced a value. defaultIfEmpty yields an
        // empty list when the zip completes without emitting.
        Observable<List<ITrackInfo>> previousplayedTracksObservable =
                this.mMetadataModel.getMetadataObservableRx1()
                .observeOn(Schedulers.computation())
                .map(metadataTrackDTOS -> StreamSupport
                        .stream(metadataTrackDTOS)
                        .filter(metadataTrackDTO ->
                                metadataTrackDTO.getStatus() == MetadataTrackDTO.MetadataTrackStatus.COMMITTED)
                        .map(MetadataTrackDTO::getId)
                        .map(this::getTrackInfo)
                        .collect(Collectors.toList()))
                .distinctUntilChanged()
                .switchMap(last25SongsObservable ->
                        com.global.guacamole.utils.rx.ObservablesKt.zip(last25SongsObservable)
                        .defaultIfEmpty(new ArrayList<>()))
                .onErrorResumeNext(throwable -> Observable.concat(Observable.just(new ArrayList<>()),
                        Observable.error(throwable))) //Even if there is an error we don't want to kill the observable
                                                     // we just don't want it to interfere with the other functionality
                .retryWhen(this.mRetryHandler);

        // Reduces each status to one flag that is true only when the status is for this brand's
        // live stream and its state is not STOPPED. Another stream's status, or a STOPPED one,
        // gives false and therefore an empty Tracklist with a null current track.
        // distinctUntilChanged stops repeated statuses from restarting the metadata subscriptions.
        return this.mStreamObservable.onStreamStatusChanged1()
                .map(streamStatusDTO -> LiveStreamIdentifier.matches(streamStatusDTO.getStreamIdentifier(), this.mBrand) &&
                        streamStatusDTO.getState() != StreamStatus.State.STOPPED)
                .distinctUntilChanged()
                .switchMap(streaming ->  streaming ? Observable.combineLatest(nowPlayingTrackInfo,
                        previousplayedTracksObservable, Tracklist::new)
                        : Observable.just(new Tracklist(null, Collections.emptyList())))
                .replay(1)
                .refCount();
    }

    /**
     * Joins the details for one track id with a boolean and wraps them as a live song TrackInfo,
     * emitting again whenever either side changes.
     */
    private Observable<ITrackInfo> getTrackInfo(String id) {
        final Observable<FeatureListDTO> featureListDTOObservable = RxJavaInterop.toV1Observable(
                this.mLocalizationModel.getDetailsObservable(this.mBrand), BackpressureStrategy.BUFFER)
                .map(LocalizationDetailsDTO::getFeatures);

        // True only when the MyRadio feature is enabled, the IP check reports a UK address and
        // obit mode is off. A disabled feature gives false without running any IP check.
        final Observable<Boolean> myRadioEnabledAndInUkObservable = Observable.combineLatest(
                featureListDTOObservable
                        .map(FeatureListDTO::getMyRadio)
                        .map(MyRadioFeatureDTO::isEnabled)
                        .flatMap(isEnabled -> isEnabled ? checkIpIsInUk(featureListDTOObservable) : Observable.just(
                                false)),
                RxJavaInterop.toV1Observable(this.mObitModeModel.getObitModeObservable(), BackpressureStrategy.LATEST),
                (ipInUk, isObitMode) -> ipInUk && !isObitMode);

        return Observable.combineLatest(RxJavaInterop.toV1Observable(mTrackDetailsModel.getTrackDetails(id), BackpressureStrategy.LATEST),
                myRadioEnabledAndInUkObservable,
                (trackDetailsDTO, ipInUk) -> (ITrackInfo) new TrackInfo(
                        StreamType.LIVE, trackDetailsDTO, ipInUk, TrackType.SONG))
                        .cast(ITrackInfo.class);
    }

    /**
     * The features observable passed in is subscribed to a second time here. An empty check URL
     * gives false with no request, and switchMap drops a check still in flight when new features
     * arrive.
     */
    private Observable<Boolean> checkIpIsInUk(final Observable<FeatureListDTO> featureListDTOObservable) {
        return featureListDTOObservable
                .map(FeatureListDTO::getIpCheck)
                .switchMap(urlDTO -> urlDTO.getUrl().isEmpty() ? Observable.just(false) :
                        mVerificationApi
                                .validUkIp(urlDTO.getUrl())
                                .map(ValidUkIpDTO::isValidUkIp));
    }

    /**
     * The first call builds the stream and stores it in mTracklist, and later calls return that
     * same instance, so every caller shares one subscription chain.
     */
    @Override
    public Observable<Tracklist> getTracklist() {
        if (this.mTracklist == null) {
            this.mTracklist = this.createTracklistObservable();
        }
        return this.mTracklist;
    }
}
