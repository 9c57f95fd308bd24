/*
 * Drives an attached stream player for live station playback. play resolves the live stream URL,
 * records it with the URL provider, pairs it with the station name and the station's cast link,
 * and hands each resulting track to the player. A second pipeline passes the ids of committed
 * metadata tracks to the upcoming-tracks tracker. Both subscriptions live in one disposable that
 * the next play or detach disposes. skip hands the station over to a MyRadio stream through the
 * multiplexer, while resume and pause throw.
 */
package com.sylerio.guacamole.playback.live.models;

import android.net.Uri;
import android.util.Pair;

import com.global.brandhub.nowplaying.NowPlayingInteractor;
import com.global.core.analytics.AnalyticsLogger;
import com.global.core.analytics.crashlytics.CrashlyticsLogger;
import com.global.core.injection.SchedulersProvider;
import com.global.core.player.IStreamPlayer;
import com.global.core.player.IStreamPlayerModel;
import com.global.core.player.PlayerTrack;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.error.rx.IRetryHandler;
import com.global.corecontracts.playback.ILiveStreamUrlModel;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.playback.MetadataTrackDTO;
import com.global.guacamole.injection.scopes.BrandBackgroundScope;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier;
import com.global.guacamole.types.Logger;
import com.global.guacamole.types.Mapper;
import com.global.guacamole.utils.stream.StreamUtils;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.models.UpcomingTracksTracker;
import com.sylerio.audioservice.metadata.MetadataModel;
import com.sylerio.guacamole.playback.players.NotCompletableException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import java8.util.stream.Collectors;

import javax.inject.Inject;

@BrandBackgroundScope
public class LivePlayerModel implements IStreamPlayerModel {

    private static final Logger LOG = Logger.FACTORY.create(LivePlayerModel.class);

    @Inject NowPlayingInteractor nowPlayingInteractor;
    @Inject ILiveStreamUrlModel mLiveStreamUrlModel;
    @Inject Brand mBrand;
    @Inject IRetryHandler mRetryHandler;
    @Inject UpcomingTracksTracker mUpcomingTracksTracker;
    @Inject MetadataModel mMetadataModel;
    @Inject SchedulersProvider mSchedulers;
    @Inject IStreamMultiplexer iStreamMultiplexer;
    @Inject AnalyticsLogger mAnalyticsLogger;
    @Inject CrashlyticsLogger crashlyticsLogger;
    @Inject MyRadioAnalytics myRadioAnalytics;
    @Inject ILocalizationModel localizationModel;
    @Inject VariableUrlsProvider mVariableUrlsProvider;

    /**
     * Turns each stream URL string into the Uri handed to the player; it is package-visible and
     * non-final, so same-package code can replace the Uri::parse default.
     */
    Mapper<String, Uri> mTrackUriMapper = Uri::parse;

    /**
     * Starts as the EMPTY player and returns to it on detach; the subscribe lambdas read this
     * field at each emission, so tracks emitted before attach reach the EMPTY player.
     */
    private IStreamPlayer mStreamPlayer = IStreamPlayer.Companion.getEMPTY();

    /**
     * Holds the subscriptions of the latest play; starting as an empty disposable lets play and
     * detach dispose it without a null check.
     */
    private Disposable mPlayerSubscription = Disposables.empty();
    /**
     * Stays -1 until the first play; skip reads it, so a skip before any play passes -1 to the
     * MyRadio identifier.
     */
    private int stationId = -1;

    @Inject
    LivePlayerModel() {
    }

    @Override
    public void attach(IStreamPlayer player) {
        mStreamPlayer = player;
    }

    @Override
    public <T extends Serializable> void play(final StreamIdentifier<T> stream, long crossfadeTime) {

        // Ends the previous play's pipelines first, so an earlier station cannot keep pushing
        // tracks into the player.
        mPlayerSubscription.dispose();

        stationId = LiveStreamIdentifier.getStationId(stream);

        // Pairs the station name with the stream uri
        Observable<Pair<String, Uri>> mainTrack = mLiveStreamUrlModel.getLiveStreamUrlObservable()
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(d -> mStreamPlayer.preload())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(uri -> new Pair<>(uri, mTrackUriMapper.map(uri)))
                .doOnNext(pair -> mVariableUrlsProvider.set(pair.second, pair.first))
                .switchMap(uri -> Observable.zip(localizationModel.getDetailsObservable(LiveStreamIdentifier.getStationId(stream)).map(station -> station.getStation().getName()),
                        Observable.just(uri.second), Pair::new));

        Observable<String> castLink = nowPlayingInteractor.getCastLinkObservable(stationId);

        // Keeps only COMMITTED entries and collects their ids; for example, entries (a, COMMITTED)
        // and (b, another status) give the list [a].
        Observable<List<String>> upcomingTracks = mMetadataModel.getMetadataObservable()
                .subscribeOn(Schedulers.computation())
                .map(tracks -> StreamUtils.stream(tracks)
                        .filter(item -> item.getStatus() == MetadataTrackDTO.MetadataTrackStatus.COMMITTED)
                        .map(MetadataTrackDTO::getId)
                        .collect(Collectors.toList()));

        // combineLatest waits until both the station/URI pair and the cast link have emitted, then
        // emits again whenever either does, so a new cast link alone rebuilds the track and sends
        // it to the player again. An error ends this pipeline and goes to the analytics logger.
        CompositeDisposable subscription = new CompositeDisposable(

                Observable.combineLatest(mainTrack, castLink, (t, cl) ->
                        new PlayerTrack(t.second, t.first, cl))
                        .subscribeOn(Schedulers.computation())
                        .subscribe(track -> {
                            // Clears the player's track buffers before each new track is handed
                            // over.
                            mStreamPlayer.clearTrackBuffers();

                            // A player that is already playing gets a crossfade to the new track;
                            // an idle one starts it directly.
                            if (mStreamPlayer.isPlaying()) {
                                mStreamPlayer.crossfade(track, stream);
                            } else {
                                mStreamPlayer.play(track, stream);
                            }
                        }, mAnalyticsLogger::logException),

                upcomingTracks.subscribe(tracks -> mUpcomingTracksTracker.setUpcomingTracks(mBrand, tracks), e -> {
                    // Only the message is logged; after an error this pipeline ends and the
                    // tracker gets no more updates until the next play.
                    crashlyticsLogger.log("Error in LivePlayerModel stream: " + e.getMessage());
                })
        );

        mPlayerSubscription = subscription;
    }

    @Override
    public void resume() {
        // Any call throws, so callers must not route resume or pause to this model.
        throw new UnsupportedOperationException("LivePlayerModel::resume");
    }

    @Override
    public void pause() {
        throw new UnsupportedOperationException("LivePlayerModel::pause");
    }

    @Override
    public void detach() {
        // Stops both pipelines; the field and the player are then reset to their initial empty
        // values, so the model can be attached and played again.
        mPlayerSubscription.dispose();
        mPlayerSubscription = Disposables.empty();
        mStreamPlayer = IStreamPlayer.Companion.getEMPTY();
    }

    @Override
    public void skip(boolean isForwardSkip) {
        // Ignores the skip direction and replaces live playback with a MyRadio stream for the
        // stored station and brand, passing 0 as the second argument.
        iStreamMultiplexer.play(new MyRadioStreamIdentifier(mBrand, stationId), 0L);
        myRadioAnalytics.streamStarted(stationId, mBrand);
    }

    @Override
    public void complete(int index) {
        // Completion is reported to analytics as an exception instead of being thrown, and the
        // index is ignored.
        mAnalyticsLogger.logException(new NotCompletableException());
    }

    @Override
    public void error(Exception e) {
        //no-op
    }
}
