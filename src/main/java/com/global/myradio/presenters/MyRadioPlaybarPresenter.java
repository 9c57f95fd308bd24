/*
 * Drives the playbar for a brand's My Radio stream. View clicks go to the stream multiplexer, and
 * several Rx streams feed the view its buffering flag, play/pause action, skip state, title,
 * subtitle and thumbnail. Stream status events are narrowed to this brand's My Radio stream, and
 * the tracklist supplies the current track as MyRadioTrackInfo. A combined flag chooses between
 * live episode info and that track for the title and image. All subscriptions made in onAttach sit
 * in one composite that onDetach disposes, after which the listener is removed and the base class
 * detaches.
 */
package com.global.myradio.presenters;

import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.Constants;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.services.FeatureListDTO;
import com.global.guacamole.data.services.LocalizationDetailsDTO;
import com.global.guacamole.data.services.MyRadioFeatureDTO;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.ContextualPlaybarPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.guacamole.playback.playbar.view.PlaybarViewListener;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.playback.streams.StreamStatus;
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier;
import com.global.guacamole.playback.tracks.data.ITrackInfo;
import com.global.guacamole.playback.tracks.models.Tracklist;
import com.global.guacamole.types.Logger;
import com.global.guacamole.utils.rx2.RxMappersKt;
import com.global.guacamole.utils.rx2.UnexpectedErrorHandler;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.injection.MyRadioForegroundScope;
import com.global.myradio.models.MyRadioLiveEpisodeInfoModel;
import com.global.myradio.models.MyRadioTrackInfo;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presents absolute minimum information of to do with My Radio stream on the playbar.
 */

@MyRadioForegroundScope
public class MyRadioPlaybarPresenter extends ContextualPlaybarPresenter implements IPresenter<IPlaybarView> {
    private static final Logger LOG = Logger.FACTORY.create(MyRadioPlaybarPresenter.class);

    /**
     * Keyed by view so onDetach can remove the exact listener added in onAttach.
     */
    private final Map<IPlaybarView, PlaybarViewListener> mViewListeners = new HashMap<>();
    private Disposable mSubscriptions = Disposables.empty();
    /**
     * Created once per presenter, so skip presses from any attached view reach the same subject,
     * which lets a press be joined with the current track before skipping.
     */
    private final PublishSubject<Object> mSkipSubject = PublishSubject.create();
    private final Brand mBrand;
    private final ITracklistObservable mTracklistObservable;
    private final IStreamMultiplexer mStreamMultiplexer;
    private final IStreamObservable mStreamObservable;
    private final ILocalizationModel mLocalizationModel;
    private final IRetryHandler mRetryHandler;
    private final MyRadioLiveEpisodeInfoModel mMyRadioLiveEpisodeInfoModel;
    private final MyRadioAnalytics mMyRadioAnalytics;

    @Inject
    MyRadioPlaybarPresenter(Brand brand,
                            ITracklistObservable tracklistObservable,
                            IStreamMultiplexer streamMultiplexer,
                            IStreamObservable streamObservable,
                            ILocalizationModel localizationModel,
                            IRetryHandler retryHandler,
                            MyRadioLiveEpisodeInfoModel myRadioLiveEpisodeInfoModel,
                            MyRadioAnalytics myRadioAnalytics) {
        mBrand = brand;

        LOG.d("DIG-2876: MyRadioPlaybarPresenter initialised with " + mBrand);

        mTracklistObservable = tracklistObservable;
        mStreamMultiplexer = streamMultiplexer;
        mStreamObservable = streamObservable;
        mLocalizationModel = localizationModel;
        mRetryHandler = retryHandler;
        mMyRadioLiveEpisodeInfoModel = myRadioLiveEpisodeInfoModel;
        mMyRadioAnalytics = myRadioAnalytics;
    }

    @Override
    public void onAttach(IPlaybarView view) {
        LOG.d("DIG-2876: MyRadioPlaybarPresenter.attach() with " + mBrand);
        // The base class is attached first, before the listener and the subscriptions are set up.
        super.onAttach(view);

        PlaybarViewListener viewListener = new PlaybarViewListener() {
            @Override public void onPlayClicked() {
                mStreamMultiplexer.resume();
            }

            @Override public void onPauseClicked() {
                mStreamMultiplexer.pause();
            }

            @Override public void onStopClicked() {
                throw new RuntimeException("MY RADIO STREAM CANNOT STOP");
            }

            // Skip is not sent to the multiplexer here; the subject routes it through the skip
            // chain so analytics can record the track first.
            @Override public void onSkipClicked() {
                mSkipSubject.onNext(Constants.NEXT);
            }

            @Override public void onPlaybarClicked() {
                view.openExpandedPlaybar();
            }
        };
        view.addListener(viewListener);
        mViewListeners.put(view, viewListener);

        // Only status events whose identifier matches this brand's My Radio stream pass, so other
        // streams' states never reach the view.
        Observable<StreamStatus.State> stateObservable = mStreamObservable.onStreamStatusChanged()
                .filter(status -> MyRadioStreamIdentifier.matches(status.getStreamIdentifier(), mBrand))
                .map(StreamStatus::getState);

        // Tracklist errors are retried under the retry handler's connectivity-and-backoff policy,
        // and each current track is cast to MyRadioTrackInfo, which errors the stream if a
        // different type arrives.
        Observable<MyRadioTrackInfo> trackObservable =
                RxJavaInterop.toV2Observable(mTracklistObservable.getTracklist())
                        .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                        .map(Tracklist::getCurrentTrack)
                        .cast(MyRadioTrackInfo.class);

        // The home-screen flag is joined with the paused flag and a song flag below, and
        // combineLatest emits once all three have produced a value, then again on every later
        // change. Example: off the home screen, playing, with a SONG as the current track gives
        // false || false || !true = false, so switchMap follows the track. Pausing makes the flag
        // true and switches to live episode info. distinctUntilChanged stops switchMap from
        // resubscribing when the flag recomputes to the same value.
        Observable<Boolean> homeScreenObservable =
                RxJavaInterop.toV2Observable(getIsDisplayingHomeScreenObservable(view.getContainer()));

        // Show live episode info unless a song is actively playing away from the home screen
        Observable<ITrackInfo> displayObservable = Observable.combineLatest(homeScreenObservable,
                stateObservable.map(StreamStatus.State.PAUSED::equals),
                trackObservable.map(trackInfo -> trackInfo != null && trackInfo.getTrackType() == TrackType.SONG),
                (isDisplayingHomeScreen, isPaused, isPlayingSong) -> isDisplayingHomeScreen || isPaused || !isPlayingSong
        ).distinctUntilChanged()
                .switchMap(shouldDisplayEpisodeInfo -> shouldDisplayEpisodeInfo
                        ? mMyRadioLiveEpisodeInfoModel.getMyRadioLiveEpisodeInfo(mBrand)
                        : trackObservable);

        // Walks features, then My Radio, then its name through optionals; if any step is missing,
        // the view's default station name is used instead.
        Observable<String> subtitleObservable = mLocalizationModel.getDetailsObservable(mBrand)
                .map(RxMappersKt.mapToOptional(LocalizationDetailsDTO::getFeatures))
                .map(RxMappersKt.mapOptional(FeatureListDTO::getMyRadio))
                .map(RxMappersKt.mapOptional(MyRadioFeatureDTO::getName))
                .map(RxMappersKt.orElse(view.getDefaultStationName()));

        // Skip is always shown for My Radio, and whether it is enabled follows the current track's
        // isSkippable.
        view.setSkipVisibility(true);

        // Each chain subscribes on the io scheduler and delivers on the main thread, so view
        // methods are called on the UI thread. The paused flag is turned into the action offered:
        // PAUSED shows PLAYING, and any other state shows PAUSED. displayObservable is subscribed
        // twice, for the title and the thumbnail, and each subscription builds its own
        // combineLatest and switchMap. Thumbnail errors are only logged as warnings, while the
        // other view chains go to onError. A skip press takes the next track value, reports it to
        // analytics, then tells the multiplexer to skip.
        mSubscriptions = new CompositeDisposable(
                stateObservable.map(StreamStatus.State.BUFFERING::equals)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view::setBuffering, this::onError),

                stateObservable.map(StreamStatus.State.PAUSED::equals)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isPaused -> view.setPlaybackAction(isPaused ? StreamStatus.State.PLAYING : StreamStatus.State.PAUSED), this::onError),

                trackObservable
                        .map(MyRadioTrackInfo::isSkippable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view::setSkipEnabled, this::onError),

                displayObservable
                        .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(trackInfo -> view.setTitle(trackInfo.getTitle(), trackInfo.getArtist()), this::onError),

                subtitleObservable
                        .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                        .distinctUntilChanged()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view::setSubtitle, this::onError),

                displayObservable
                        .map(ITrackInfo::getImageThumbnailUrl)
                        .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                view::setImageUrl,
                                e -> LOG.w("Unexpected error in My Radio playbar->Thumbnail image handling!", e)),

                mSkipSubject.flatMap(ignored -> trackObservable.take(1))
                        .doOnNext(trackInfo -> mMyRadioAnalytics.skipPressed(mBrand, trackInfo.getTrackId(), trackInfo.getTitle(), trackInfo.getArtist()))
                        .subscribe(trackInfo -> mStreamMultiplexer.skip())
        );
    }

    @Override
    public void onDetach(IPlaybarView view) {
        // Disposing first stops the chains before the listener is removed and the base class is
        // detached, reversing the order of onAttach.
        mSubscriptions.dispose();
        view.removeListener(mViewListeners.remove(view));
        super.onDetach(view);
    }

    /**
     * Shared error consumer for the view chains; it passes the throwable, a fixed message and this
     * class's logger to UnexpectedErrorHandler.onErrorLogAndThrow.
     */
    private void onError(Throwable throwable) {
        UnexpectedErrorHandler.onErrorLogAndThrow(throwable, "Unexpected error in My Radio playbar.", LOG);
    }
}
