/*
 * Turns app background-state changes into a shared stream of ad decisions, each a pair of ad type
 * and brand. After skipping the watcher's first emission, every true state reads the stored
 * last-played station and resolves a localization model for its brand. The first details value
 * goes through AdDisplayLogic, and when an ad is due one stream status picks RESUME or STARTUP;
 * otherwise NONE with a null brand is emitted. The stream is built on first request, cached in a
 * field and shared among subscribers.
 */
package com.global.ads.model;

import com.global.core.IBackgroundWatcher;
import com.global.core.advertising.IAdModel;
import com.global.core.analytics.AnalyticsLogger;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.injection.scopes.ForegroundScope;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.StreamStatus;
import com.global.guacamole.storage.PersistentString;
import com.global.guacamole.storage.UserPreferences;
import com.global.guacamole.types.Logger;
import com.global.guacamole.types.Mapper;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java8.util.Optional;

import javax.inject.Inject;

import kotlin.Pair;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

@ForegroundScope
public class AdModel implements IAdModel {

    private static final Logger LOG = Logger.FACTORY.create("ADV-", AdModel.class);

    /**
     * Resolves an ILocalizationModel per brand from Koin, passing the brand as a definition
     * parameter; package-visible and non-final, so code in this package can replace it.
     */
    Mapper<Brand, ILocalizationModel> mLocalizationModelProvider = brand -> KoinJavaComponent.get(ILocalizationModel.class,
            QualifierKt.named(""), () -> new DefinitionParameters(brand));

    /**
     * Cached decision stream; null until the first getDisplayAdObservable call builds it.
     */
    private Observable<Pair<AdType, Brand>> mDisplayAdObservable = null;


    /**
     * Read afresh on each true state rather than at construction, so a station played later is
     * picked up.
     */
    private final PersistentString mLastPlayedStation;
    private final IStreamObservable mStreamObservable;
    private final IRetryHandler mRetryHandler;
    private final IBackgroundWatcher mBackgroundWatcher;
    private final AnalyticsLogger analyticsLogger;

    private final AdDisplayLogic mAdDisplayLogic;

    @Inject
    public AdModel(UserPreferences userPreferences,
                   IFeaturesConfigModel featuresConfigModel,
                   IStreamObservable steamObservable,
                   IRetryHandler retryHandler,
                   IBackgroundWatcher backgroundWatcher,
                   AnalyticsLogger analyticsLogger,
                   LastAdPlayedInfoStore lastAdPlayedInfoStore) {
        mLastPlayedStation = userPreferences.getLastPlayedStation();
        mStreamObservable = steamObservable;
        mRetryHandler = retryHandler;
        mBackgroundWatcher = backgroundWatcher;
        this.analyticsLogger = analyticsLogger;

        mAdDisplayLogic = new AdDisplayLogic(
                featuresConfigModel,
                backgroundWatcher,
                lastAdPlayedInfoStore
        );
    }

    @Override
    public Observable<Pair<AdType, Brand>> getDisplayAdObservable() {
        if (mDisplayAdObservable == null) {
            mDisplayAdObservable = createDisplayAdObservable();
        }
        return mDisplayAdObservable;
    }

    private Observable<Pair<AdType, Brand>> createDisplayAdObservable() {
        return mBackgroundWatcher.getStateObservable()
                .skip(1)
                .flatMapMaybe(backgroundStateChange -> {

                    // False states give an empty Maybe, so nothing reaches subscribers for them.
                    if (!backgroundStateChange) {
                        return Maybe.empty();
                    }

                    // A null stored name, or a name that maps to a null brand, ends in the empty
                    // Maybe below.
                    Brand lastPlayedStationBrand = Optional.ofNullable(mLastPlayedStation.get())
                            .map(s -> Brand.valueOfRespectingRemovedStations(s))
                            .orElse(null);
                    LOG.d("Last played station brand " + lastPlayedStationBrand);

                    if (lastPlayedStationBrand == null) {
                        return Maybe.empty();
                    }

                    // Only the first details value counts: errors before it are retried as the
                    // retry handler directs, then firstOrError takes one decision. When an ad is
                    // due, PLAYING or BUFFERING gives RESUME and any other state STARTUP; a
                    // stream-status error is logged to analytics and still propagates.
                    return mLocalizationModelProvider.map(lastPlayedStationBrand)
                            .getDetailsObservable(lastPlayedStationBrand)
                            .map(mAdDisplayLogic::shouldShowAd)
                            .retryWhen(mRetryHandler.handleWithConnectivityAndBackoff())
                            .firstOrError()
                            .flatMap(showAd -> showAd
                                    ? mStreamObservable.onStreamStatusChanged()
                                    .firstOrError()
                                    .map(StreamStatus::getState)
                                    .map(streamState -> new Pair<>(streamState == StreamStatus.State.PLAYING || streamState == StreamStatus.State.BUFFERING
                                            ? AdType.RESUME : AdType.STARTUP, lastPlayedStationBrand))
                                    .doOnError(analyticsLogger::logException)
                                    : Single.just(new Pair<>(AdType.NONE, (Brand) null)))
                            .toMaybe();
                })
                .share();
    }

    /**
     * NONE means no ad is due; STARTUP and RESUME tell whether playback was playing or buffering
     * when the decision was made.
     */
    public enum AdType {
        NONE,
        STARTUP,
        RESUME
    }
}
