/*
 * Dagger factory for MyRadioLiveEpisodeInfoModel. It keeps four providers and, on each get, pulls
 * a fresh value from every one of them and builds a new model.
 */
package com.global.myradio.models;

import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The Factory contract lets the injection graph request MyRadioLiveEpisodeInfoModel through this
 * class.
 */
public final class MyRadioLiveEpisodeInfoModel_Factory implements
        Factory<MyRadioLiveEpisodeInfoModel> {
    /**
     * Each field is a lazy source for one model dependency. It is read only when get runs.
     */
    private final Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider;

    private final Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider;

    private final Provider<IRetryHandler> mRetryHandlerProvider;

    private final Provider<ILocalizationModel> mLocalizationModelProvider;

    /**
     * Only stores the providers. Nothing is created until get.
     */
    public MyRadioLiveEpisodeInfoModel_Factory(
            Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider,
            Provider<EpisodeTrackInfoFactory> episodeTrackInfoFactoryProvider,
            Provider<IRetryHandler> retryHandlerProvider,
            Provider<ILocalizationModel> localizationModelProvider) {
        this.mLiveEpisodeObservableProvider = liveEpisodeObservableProvider;
        this.mEpisodeTrackInfoFactoryProvider = episodeTrackInfoFactoryProvider;
        this.mRetryHandlerProvider = retryHandlerProvider;
        this.mLocalizationModelProvider = localizationModelProvider;
    }

    /**
     * Resolves the four providers in constructor order: live episode observable, track info
     * factory, retry handler, localization model.
     */
    @Override
    public MyRadioLiveEpisodeInfoModel get() {
        return newInstance(
                mLiveEpisodeObservableProvider.get(),
                mEpisodeTrackInfoFactoryProvider.get(),
                mRetryHandlerProvider.get(),
                mLocalizationModelProvider.get());
    }

    /**
     * Static creation point equivalent to the constructor, taking the same four providers.
     */
    public static MyRadioLiveEpisodeInfoModel_Factory create(
            Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider,
            Provider<EpisodeTrackInfoFactory> episodeTrackInfoFactoryProvider,
            Provider<IRetryHandler> retryHandlerProvider,
            Provider<ILocalizationModel> localizationModelProvider) {
        return new MyRadioLiveEpisodeInfoModel_Factory(
                liveEpisodeObservableProvider,
                episodeTrackInfoFactoryProvider,
                retryHandlerProvider,
                localizationModelProvider);
    }

    /**
     * Creates the model from resolved values, keeping the argument order of the model's
     * constructor.
     */
    public static MyRadioLiveEpisodeInfoModel newInstance(
            ILiveEpisodeObservable liveEpisodeObservable,
            EpisodeTrackInfoFactory episodeTrackInfoFactory,
            IRetryHandler retryHandler,
            ILocalizationModel localizationModel) {
        return new MyRadioLiveEpisodeInfoModel(liveEpisodeObservable, episodeTrackInfoFactory,
                retryHandler, localizationModel
        );
    }
}
