package com.global.myradio.streams;

import android.net.Uri;

import com.global.core.player.IStreamPlayer;
import com.global.core.player.IStreamPlayerModel;
import com.global.core.player.PlayerTrack;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.error.rx2.IErrorLimitReachedModel;
import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.guacamole.Constants;
import com.global.guacamole.MyRadioComplianceModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.myradio.MyRadioApi;
import com.global.guacamole.data.myradio.request.MyRadioAssociateGigyaDTO;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.guacamole.data.signin.UserAccountDetails;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.playback.IStreamProgressObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.playback.streams.StreamStatus;
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier;
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier;
import com.global.guacamole.storage.UserPreferences;
import com.global.guacamole.types.Logger;
import com.global.guacamole.types.Mapper;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.injection.MyRadioId;
import com.global.myradio.injection.MyRadioParameterProvider;
import com.global.myradio.injection.MyRadioParameters;
import com.global.myradio.models.IMyRadioErrorMessageModel;
import com.global.myradio.models.IObitModeModel;
import com.global.myradio.models.MyRadioEventModel;
import com.global.myradio.models.MyRadioHashModel;
import com.global.myradio.models.MyRadioPlaylistModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import java8.lang.Iterables;
import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;
import java8.util.stream.StreamSupport;

import kotlin.Pair;

/**
 * This is the MVP model connecting {@link IStreamPlayer} (View) with the MyRadio API (Model)
 * <p>
 * It consumes changes from the MyRadio results and is responsible for the following
 * 1. Loading a playlist of tracks
 * 2. Supplying that playlist to the MediaPlayer
 * 3. Automatically advancing through the tracks in the playlist
 * 4. Allowing the users to skip forward to the next track
 * 5. Popping tracks off the server-side queue and reporting completions
 * 6. Experiencing exponential back off on error and recovering on reconnection
 */
public class MyRadioPlayerModel implements IStreamPlayerModel {

    /**
     * The player receives at most this many tracks: the current one plus up to four future ones. A
     * playlist of 3 yields 1 current and 2 future tracks.
     */
    private static final int MYRADIO_BUFFER_TRACKS_COUNT = 5;
    private static final Logger LOG = Logger.FACTORY.create(MyRadioPlayerModel.class);
    private final PublishSubject<Integer> mCompletionsSubject = PublishSubject.create();
    /**
     * This is the id of the track the player is currently set to. Step 7 compares the playlist
     * head against it to detect out-of-band changes. It starts at 1 and detach() resets it to 1.
     */
    private final BehaviorSubject<Integer> mCurrentTrackIdSubject = BehaviorSubject.createDefault(1);
    private final PublishSubject<Object> mSkipsSubject = PublishSubject.create();
    private final PublishSubject<Object> mSkipFromNotificationSubject = PublishSubject.create();
    private final PublishSubject<Object> mPlayNextSubject = PublishSubject.create();
    Mapper<MyRadioTrackDTO, Uri> mTrackUriMapper =
            track -> Uri.parse(track.getGlobalTrackID() != null ? track.getGlobalTrackID() : "" + track.getId());
    private MyRadioPlaylistModel mMyRadioPlaylistModel;
    private Disposable mSubscriptions = Disposables.empty();
    private VariableUrlsProvider mVariableUrlsProvider;
    private IRetryHandler mRetryHandler;
    private IStreamMultiplexer mStreamMultiplexer;
    private IStreamPlayer mStreamPlayer = IStreamPlayer.Companion.getEMPTY();
    private MyRadioEventModel mEventModel;
    private MyRadioComplianceModel mMyRadioComplianceModel;
    private IObitModeModel mObitModeModel;
    private IStreamObservable mStreamObservable;
    private IStreamProgressObservable mStreamProgressObservable;
    private UserPreferences mUserPreferences;
    private IErrorLimitReachedModel mErrorNotHandledModel;
    private IMyRadioErrorMessageModel mMyRadioErrorMessageModel;
    private MyRadioParameterProvider myRadioParameterProvider;
    private MyRadioHashModel myRadioHashModel;
    private MyRadioAnalytics myRadioAnalytics;

    private Brand brand;

    private int stationId;

    public MyRadioPlayerModel(MyRadioPlaylistModel myRadioPlaylistModel,
                              VariableUrlsProvider variableUrlsProvider,
                              IRetryHandler retryHandler,
                              IStreamMultiplexer streamMultiplexer,
                              MyRadioEventModel myRadioEventModel,
                              MyRadioComplianceModel myRadioComplianceModel,
                              IObitModeModel obitModeModel,
                              IStreamObservable streamObservable,
                              IStreamProgressObservable streamProgressObservable,
                              UserPreferences userPreferences,
                              IErrorLimitReachedModel errorNotHandledModel,
                              IMyRadioErrorMessageModel myRadioErrorMessageModel,
                              MyRadioParameterProvider myRadioParameterProvider,
                              MyRadioHashModel myRadioHashModel,
                              MyRadioAnalytics myRadioAnalytics) {
        mMyRadioPlaylistModel = myRadioPlaylistModel;
        mVariableUrlsProvider = variableUrlsProvider;
        mRetryHandler = retryHandler;
        mStreamMultiplexer = streamMultiplexer;
        mEventModel = myRadioEventModel;
        mMyRadioComplianceModel = myRadioComplianceModel;
        mObitModeModel = obitModeModel;
        mStreamObservable = streamObservable;
        mStreamProgressObservable = streamProgressObservable;
        mUserPreferences = userPreferences;
        mErrorNotHandledModel = errorNotHandledModel;
        mMyRadioErrorMessageModel = myRadioErrorMessageModel;
        this.myRadioParameterProvider = myRadioParameterProvider;
        this.myRadioHashModel = myRadioHashModel;
        this.myRadioAnalytics = myRadioAnalytics;
    }

    @Override
    public void attach(IStreamPlayer streamPlayer) {
        // Step 9 in play() captures the player instance passed in at play time, so attach must
        // happen before play for finished-track handling to use this player.
        mStreamPlayer = streamPlayer;
    }

    @Override
    public <T extends Serializable> void play(final StreamIdentifier<T> identifier, long timeMs) {
        //we always start new playlist so we must dispose old subscriptions
        mSubscriptions.dispose();
        LOG.d("DIG-2876: play " + identifier);
        // Keep hold of fresh brand for event reporting.
        brand = BrandStreamIdentifier.getBrand(identifier);
        // This is read before setMyRadioParameters below, so it holds the station id of the
        // parameters in place when play() was entered.
        stationId = myRadioParameterProvider.getMyRadioParameters().getStationId();
        MyRadioParameters parameters = new MyRadioParameters(brand, MyRadioStreamIdentifier.getStationId(identifier));
        //We have to set parameters before we call getId because id is from parameters
        myRadioParameterProvider.setMyRadioParameters(parameters);

        // The same observable feeds several independent subscriptions. Each one filters out empty
        // playlists on its own, so an empty playlist never reaches get(0).
        final Observable<List<MyRadioTrackDTO>> playlistObservable = mMyRadioPlaylistModel.getPlaylistObservable(myRadioParameterProvider.getId());

        // 0. Supply the current track's URL as soon as the playlist is ready, to reduce
        // playback latency.
        mSubscriptions = new CompositeDisposable(

                playlistObservable
                        .filter(playlist -> !playlist.isEmpty())
                        .map(playlist -> playlist.get(0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                currentTrack -> {
                                    Uri uri = mTrackUriMapper.map(currentTrack);
                                    mVariableUrlsProvider.set(uri, currentTrack.getAACUrl());
                                }),

                // 1. Give the exoplayer/MediaPlayer object a "playlist" with the first tracks
                // mapped in, and set the current track and URL, this is so the playback object can
                // correctly handle crossfading to the next track while we load that playlist
                // asynchronously from the server.
                playlistObservable
                        .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                        .filter(playlist -> !playlist.isEmpty())
                        .map(playlist -> IntStreams.range(0, Math.min(playlist.size(), MYRADIO_BUFFER_TRACKS_COUNT))
                                .boxed()
                                .map(playlist::get)
                                .collect(Collectors.toList()))
                        .filter(tracks -> !tracks.isEmpty())
                        .subscribe(tracks -> {

                            // Grab the first track (current) and the rest (future) from the set.
                            final MyRadioTrackDTO currentTrack = tracks.get(0);
                            // distinct() is needed because Collectors.toMap throws on duplicate
                            // keys. A playlist that repeats a future track would otherwise fail
                            // this subscription.
                            final Map<MyRadioTrackDTO, Uri> futureTracks = StreamSupport.stream(tracks)
                                    .skip(1)
                                    .distinct()
                                    .collect(Collectors.toMap(x -> x, mTrackUriMapper::map));

                            // Ensure that the variable URLs provider is supplied with the AAC URLs
                            // of the future tracks, so the exoplayer/MediaPlayer can load the next
                            // track as each track finishes.

                            Iterables.forEach(tracks, track ->
                                    mVariableUrlsProvider.set(futureTracks.get(track), track.getAACUrl()));

                            // Future URIs go into a set, so a track that repeats is buffered only
                            // once.
                            mStreamPlayer.setBufferedTracks(
                                    mTrackUriMapper.map(currentTrack),
                                    new HashSet<>(futureTracks.values()));
                        }),

                // 2. Report to the server once the current track is complete.
                playlistObservable
                        .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                        .filter(playlist -> playlist.size() > 0)
                        .switchMap(playlist -> mCompletionsSubject.map(integer -> new Pair<>(playlist.get(0), integer)))
                        .subscribe(pair -> mEventModel.reportComplete(brand, pair.getFirst(), pair.getSecond())),

                // 3. Report to the server if a skip has been intentionally made.
                mSkipsSubject.flatMap(__ -> playlistObservable.retryWhen(
                        mRetryHandler.handleWithConnectivityAndBackoff()).take(1))
                        .filter(playlist -> playlist.size() > 0)
                        .map(playlist -> new Pair<>(playlist.get(0), (int) mStreamPlayer.getCurrentPositionMs()))
                        .subscribe(pair -> mEventModel.reportSkip(MyRadioId.fromBrand(brand), pair.getFirst(), pair.getSecond())),

                // We do the same thing with a skip from a notification action, but we also track a metrics event for it.
                mSkipFromNotificationSubject.flatMap(__ -> playlistObservable.retryWhen(
                        mRetryHandler.handleWithConnectivityAndBackoff()).take(1))
                        .filter(playlist -> playlist.size() > 0)
                        .map(playlist -> new Pair<>(playlist.get(0), (int) mStreamPlayer.getCurrentPositionMs()))
                        .doOnNext((pair) -> myRadioAnalytics.skipPressed(brand, pair.getFirst().getId(),
                                pair.getFirst().getTitle(), pair.getFirst().getArtist()))
                        .subscribe(pair -> mEventModel.reportSkip(MyRadioId.fromBrand(brand), pair.getFirst(), pair.getSecond())),

                // 4. If we have a signed in user, inform MyRadio
                Observable.combineLatest(
                        myRadioHashModel.asObservable(brand),
                        mUserPreferences.getSignedInAccount().getObservable(),
                        myRadioParameterProvider.getApi(),
                        GigyaAssociator::new)

                        .filter(GigyaAssociator::isValid)
                        .distinctUntilChanged(GigyaAssociator::isUnchanged)
                        .switchMap(gigyaAssociator -> gigyaAssociator.associateGigyaWithMyRadio()
                                .subscribeOn(Schedulers.io())
                                .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff()))
                        .subscribe(),

                // 5. If our network error retry backoff has reached its limit, report it and switch to live.
                mErrorNotHandledModel.getErrorsLimitReachedObservable().subscribe(o -> {
                    // The retries-exceeded message is posted before switching to live.
                    mMyRadioErrorMessageModel.postRetriesExceededMessage();
                    mStreamMultiplexer.playLive(brand);
                }),

                // 6. If obit mode is on while the stream is playing, switch to live.
                Observable.combineLatest(
                        mObitModeModel.getObitModeObservable(),
                        mStreamObservable
                                .onStreamStatusChanged()
                                .map(StreamStatus::getState),
                        (integer, state) -> integer && StreamStatus.State.PLAYING.equals(state))
                        .filter(x -> x)
                        .subscribe(x -> {
                            // This fires on every emission where obit mode is on and the state is
                            // PLAYING, not only on the first change.
                            mStreamMultiplexer.playLive(brand);
                        }),

                // 7. Do pre-playback track change events to handle out of band changes,
                // i.e. audio focus changes or the buffer being manually refilled during studio inserts.
                playlistObservable
                        .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                        .filter(tracks -> !tracks.isEmpty())
                        .map(tracks -> tracks.get(0))
                        .distinctUntilChanged()
                        .switchMap(nextTrack -> mCurrentTrackIdSubject
                                .firstOrError()
                                .toObservable()
                                .filter(currentTrackId -> nextTrack.getId() != currentTrackId)
                                .map(x -> nextTrack))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(nextTrack -> {
                            // This only runs when the playlist head changed and differs from the
                            // track the player is set to. Examples are a refill during an insert
                            // or an audio focus change.
                            final Uri nextTrackUri = mTrackUriMapper.map(nextTrack);

                            mVariableUrlsProvider.set(nextTrackUri, nextTrack.getAACUrl());

                            // When the player is paused, only the URL is registered. Playback
                            // restarts on the new track only when it is already playing.
                            if (mStreamPlayer.isPlaying()) {
                                mStreamPlayer.play(new PlayerTrack(nextTrackUri, brand.getTitle(), ""), identifier);
                            }
                            // Recording the id keeps a later re-emission of the same head from
                            // restarting playback.
                            mCurrentTrackIdSubject.onNext(nextTrack.getId());
                        }),

                // 8. Update our linked content tracking with ad cards.
                Observable.combineLatest(
                        playlistObservable
                                .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                                .filter(playlist -> !playlist.isEmpty())
                                .map(playlist -> playlist.get(0))
                                .distinctUntilChanged()
                                .filter(track -> track.getType() == TrackType.ADVERT),
                        mStreamProgressObservable.getStreamProgressObservable()
                                // ads position from linked content are called very often, but only with
                                // some small progress (depends on player buffer / cache), there is no need to update
                                // so often
                                .filter(positions -> positions.getSecond() > 1), Pair::new)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                pair -> {
                                    myRadioParameterProvider.getTrackLinkModel().setTrack(pair.getFirst());
                                    myRadioParameterProvider.getTrackLinkModel().handleTime(pair.getSecond());
                                }),

                // 9. When a track finishes, move on to the next track
                MyRadioTrackFinishedKt.onTrackFinished(mMyRadioComplianceModel.getHasAcceptedComplianceObservable().filter(it -> it),
                        playlistObservable,
                        mStreamPlayer,
                        mStreamObservable)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tracks -> {

                            // When the track has finished notify observers and inform MyRadio
                            final MyRadioTrackDTO finishedTrack = tracks.getFinished();
                            // The completion time reported to the server is the finished track's
                            // crossfade timestamp, not the player position.
                            mCompletionsSubject.onNext(finishedTrack.crossfadeTimestamp());

                            // Reporting the full duration as the position lets the track link
                            // model treat the finished track as played to its end.
                            myRadioParameterProvider.getTrackLinkModel().handleTime(new Pair<>(
                                    finishedTrack.getDurationMs(),
                                    finishedTrack.getDurationMs()
                            ));

                            // Give the playback object the next track's URL and crossfade to it,
                            // and set the current track so as not to trigger an unwanted track
                            // changed update, call pop to remove a track from the playlist model,
                            // in turn triggering an update on playlistObservable.

                            final MyRadioTrackDTO upcomingTrack = tracks.getUpcoming();
                            final Uri upcomingTrackUri = mTrackUriMapper.map(upcomingTrack);

                            mVariableUrlsProvider.set(upcomingTrackUri, upcomingTrack.getAACUrl());
                            mStreamPlayer.crossfade(new PlayerTrack(upcomingTrackUri, upcomingTrack.getTitle(), ""), identifier);
                            // The current id is set before pop(). When pop() causes
                            // playlistObservable to emit the upcoming track as head, step 7 sees a
                            // matching id and does not replay it.
                            mCurrentTrackIdSubject.onNext(upcomingTrack.getId());

                            // pop() removes the head from the playlist model, which makes
                            // playlistObservable emit again for every step above.
                            mMyRadioPlaylistModel.pop();
                        }),

                // 10. When moving to the next track go to live if we have no more tracks.
                mPlayNextSubject
                        .switchMap(__ -> mMyRadioComplianceModel.getHasAcceptedComplianceObservable()
                                .firstOrError()
                                .toObservable())
                        .filter(it -> it)
                        .subscribe(__ -> {
                            // A false result from pop() is treated as no further track, so
                            // playback falls back to the live stream.
                            if (!mMyRadioPlaylistModel.pop()) {
                                mStreamMultiplexer.playLive(brand);
                            }
                        })
        );
    }

    @Override
    public void resume() {
        mStreamPlayer.resume();
        myRadioAnalytics.streamResumed(stationId, brand);
    }

    @Override
    public void pause() {
        mStreamPlayer.pause();
        myRadioAnalytics.streamPaused(stationId, brand);
    }

    @Override
    public void detach() {
        mSubscriptions.dispose();

        //do restore default values
        mCurrentTrackIdSubject.onNext(1);
        // This uses the empty player rather than null, so calls such as resume() or pause() after
        // detach reach a no-op player.
        mStreamPlayer = IStreamPlayer.Companion.getEMPTY();
    }

    @Override
    public void skip(boolean fromNotification) {
        if (fromNotification) {
            // Notification skips go through a separate subject so that they also record an
            // analytics event. Both kinds report the skip to the server.
            mSkipFromNotificationSubject.onNext(Constants.NEXT);
        } else {
            mSkipsSubject.onNext(Constants.NEXT);
        }
        // A skip also advances the playlist through step 10, after the skip has been queued for
        // reporting.
        mPlayNextSubject.onNext(Constants.NEXT);
    }

    @Override
    public void complete(int timeMs) {
        // The completion is reported with the given time before advancing, so step 2 pairs it with
        // the track that was still at the head.
        mCompletionsSubject.onNext(timeMs);
        mPlayNextSubject.onNext(Constants.NEXT);
    }

    @Override
    public void error(Exception e) {
        LOG.e("Error in MyRadioPlayerModel", e);
        myRadioAnalytics.streamError(stationId, brand);
    }

    /**
     * Associates the signed in Gigya account with the current MyRadio hash.
     */
    private static class GigyaAssociator {
        private final String mMyRadioHash;

        private final UserAccountDetails mUserAccountDetails;

        private final MyRadioApi mMyRadioApi;

        GigyaAssociator(String myRadioHash,
                        UserAccountDetails userAccountDetails,
                        MyRadioApi myRadioApi) {
            this.mMyRadioHash = myRadioHash;
            this.mUserAccountDetails = userAccountDetails;
            this.mMyRadioApi = myRadioApi;
        }

        /**
         * This is false when the uid is null or empty or the hash is empty, so no association call
         * is made without both.
         */
        boolean isValid() {
            return Optional.ofNullable(mUserAccountDetails.getUid())
                    .map(uid -> !uid.isEmpty() && !mMyRadioHash.isEmpty())
                    .orElse(false);
        }

        Observable<Void> associateGigyaWithMyRadio() {
            // The uid signature and its timestamp are sent together with the uid for the server to
            // check.
            return mMyRadioApi.associateGigyaWithMyRadio(new MyRadioAssociateGigyaDTO(
                    mMyRadioHash,
                    mUserAccountDetails.getUid(),
                    mUserAccountDetails.getUidSignatureTimestamp(),
                    mUserAccountDetails.getUidSignature())).toObservable();
        }

        /**
         * Only the hash and uid are compared. A new api instance with the same hash and uid does
         * not trigger another association.
         */
        boolean isUnchanged(GigyaAssociator other) {
            return mMyRadioHash.equals(other.mMyRadioHash)
                    && mUserAccountDetails.getUid().equals(other.mUserAccountDetails.getUid());
        }
    }
}
