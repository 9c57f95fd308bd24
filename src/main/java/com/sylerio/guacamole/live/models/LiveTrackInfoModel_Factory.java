/*
 * Builds LiveTrackInfoModel instances for dependency injection. get() creates a bare instance
 * through the no-argument constructor, then fills its four fields from the providers held here,
 * using the member injector's static setters. Each get() call yields a new instance and calls each
 * provider once. Any sharing of one instance within the live foreground scope happens outside this
 * class.
 */
package com.sylerio.guacamole.live.models;

import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveTrackInfoModel_Factory implements Factory<LiveTrackInfoModel> {
  private final Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider;

  private final Provider<ILocalizationModel> mLocalizationModelProvider;

  private final Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider;

  private final Provider<Brand> mBrandProvider;

  public LiveTrackInfoModel_Factory(
      Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<Brand> mBrandProvider) {
    this.mEpisodeTrackInfoFactoryProvider = mEpisodeTrackInfoFactoryProvider;
    this.mLocalizationModelProvider = mLocalizationModelProvider;
    this.mLiveEpisodeObservableProvider = mLiveEpisodeObservableProvider;
    this.mBrandProvider = mBrandProvider;
  }

  @Override
  public LiveTrackInfoModel get() {
    // The new instance has all four fields null and must not be used until the four injections
    // below have run.
    LiveTrackInfoModel instance = newInstance();
    LiveTrackInfoModel_MembersInjector.injectMEpisodeTrackInfoFactory(instance, mEpisodeTrackInfoFactoryProvider.get());
    LiveTrackInfoModel_MembersInjector.injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    LiveTrackInfoModel_MembersInjector.injectMLiveEpisodeObservable(instance, mLiveEpisodeObservableProvider.get());
    LiveTrackInfoModel_MembersInjector.injectMBrand(instance, mBrandProvider.get());
    return instance;
  }

  /**
   * Same as the constructor: providers are stored, not called, so nothing is resolved until get().
   */
  public static LiveTrackInfoModel_Factory create(
      Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<Brand> mBrandProvider) {
    return new LiveTrackInfoModel_Factory(mEpisodeTrackInfoFactoryProvider, mLocalizationModelProvider, mLiveEpisodeObservableProvider, mBrandProvider);
  }

  /**
   * Returns an uninjected instance; its fields must be set, for example through
   * LiveTrackInfoModel_MembersInjector, before getStationTrackInfoObservable is called.
   */
  public static LiveTrackInfoModel newInstance() {
    return new LiveTrackInfoModel();
  }
}
