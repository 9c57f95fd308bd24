/*
 * Fills the four injected fields of an existing LiveTrackInfoModel. injectMembers pulls one value
 * from each stored provider and passes it to a static setter, and the factory calls the same
 * static setters directly after constructing an instance. The setters write the model's
 * package-private fields directly, which works only because both classes share a package.
 */
package com.sylerio.guacamole.live.models;

import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveTrackInfoModel_MembersInjector
    implements MembersInjector<LiveTrackInfoModel> {
  private final Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider;

  private final Provider<ILocalizationModel> mLocalizationModelProvider;

  private final Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider;

  private final Provider<Brand> mBrandProvider;

  public LiveTrackInfoModel_MembersInjector(
      Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<Brand> mBrandProvider) {
    this.mEpisodeTrackInfoFactoryProvider = mEpisodeTrackInfoFactoryProvider;
    this.mLocalizationModelProvider = mLocalizationModelProvider;
    this.mLiveEpisodeObservableProvider = mLiveEpisodeObservableProvider;
    this.mBrandProvider = mBrandProvider;
  }

  /**
   * Stores the providers only; none of them is called until injectMembers runs.
   */
  public static MembersInjector<LiveTrackInfoModel> create(
      Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<Brand> mBrandProvider) {
    return 
        new LiveTrackInfoModel_MembersInjector(mEpisodeTrackInfoFactoryProvider, mLocalizationModelProvider, mLiveEpisodeObservableProvider, mBrandProvider);
  }

  /**
   * Each call asks every provider anew, so a provider without a scope yields a fresh dependency
   * per injection. The four writes are independent, so their order carries no meaning.
   */
  @Override
  public void injectMembers(LiveTrackInfoModel instance) {
    injectMEpisodeTrackInfoFactory(instance, mEpisodeTrackInfoFactoryProvider.get());
    injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    injectMLiveEpisodeObservable(instance, mLiveEpisodeObservableProvider.get());
    injectMBrand(instance, mBrandProvider.get());
  }

  /**
   * There is no null check, so a null argument is stored as is and surfaces only when
   * createStationTrackInfoObservable dereferences the field.
   */
  public static void injectMEpisodeTrackInfoFactory(LiveTrackInfoModel instance, EpisodeTrackInfoFactory mEpisodeTrackInfoFactory) {
    instance.mEpisodeTrackInfoFactory = mEpisodeTrackInfoFactory;
  }

  public static void injectMLocalizationModel(LiveTrackInfoModel instance, ILocalizationModel mLocalizationModel) {
    instance.mLocalizationModel = mLocalizationModel;
  }

  public static void injectMLiveEpisodeObservable(LiveTrackInfoModel instance, ILiveEpisodeObservable mLiveEpisodeObservable) {
    instance.mLiveEpisodeObservable = mLiveEpisodeObservable;
  }

  /**
   * The brand is read only when the station chain is first built, so setting it after that point
   * changes nothing for the cached chain.
   */
  public static void injectMBrand(LiveTrackInfoModel instance, Brand mBrand) {
    instance.mBrand = mBrand;
  }
}
