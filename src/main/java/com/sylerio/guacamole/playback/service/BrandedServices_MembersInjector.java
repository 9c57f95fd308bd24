/*
 * Writes the four @Inject fields of an already constructed BrandedServices, which is how
 * BrandedServices fills itself from inside its own constructor. injectMembers pulls one value from
 * each Provider and routes it through a static per-field setter. Each setter assigns the field
 * directly, which is possible because the fields are package-visible and this class lives in the
 * same package.
 */
package com.sylerio.guacamole.playback.service;

import com.global.corecontracts.playback.ILiveStreamUrlModel;
import com.global.corecontracts.playback.ILiveTracklistModel;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class BrandedServices_MembersInjector implements MembersInjector<BrandedServices> {
  /**
   * Providers are held unresolved until injectMembers runs, so each injection asks them afresh.
   */
  private final Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider;

  private final Provider<ILocalizationModel> mLocalizationModelProvider;

  private final Provider<ILiveTracklistModel> mLiveTracklistModelProvider;

  private final Provider<ILiveStreamUrlModel> mLiveStreamUrlModelProvider;

  public BrandedServices_MembersInjector(
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ILiveTracklistModel> mLiveTracklistModelProvider,
      Provider<ILiveStreamUrlModel> mLiveStreamUrlModelProvider) {
    this.mLiveEpisodeObservableProvider = mLiveEpisodeObservableProvider;
    this.mLocalizationModelProvider = mLocalizationModelProvider;
    this.mLiveTracklistModelProvider = mLiveTracklistModelProvider;
    this.mLiveStreamUrlModelProvider = mLiveStreamUrlModelProvider;
  }

  /**
   * Returns the MembersInjector interface rather than the concrete class, so callers depend only
   * on injectMembers.
   */
  public static MembersInjector<BrandedServices> create(
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ILiveTracklistModel> mLiveTracklistModelProvider,
      Provider<ILiveStreamUrlModel> mLiveStreamUrlModelProvider) {
    return new BrandedServices_MembersInjector(mLiveEpisodeObservableProvider, mLocalizationModelProvider, mLiveTracklistModelProvider, mLiveStreamUrlModelProvider);
  }

  /**
   * Each call fetches values from all four providers in declaration order and overwrites whatever
   * the fields held, so injecting the same object twice replaces its references. A null instance
   * throws NullPointerException in the first setter, after the first provider has already been
   * called.
   */
  @Override
  public void injectMembers(BrandedServices instance) {
    injectMLiveEpisodeObservable(instance, mLiveEpisodeObservableProvider.get());
    injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    injectMLiveTracklistModel(instance, mLiveTracklistModelProvider.get());
    injectMLiveStreamUrlModel(instance, mLiveStreamUrlModelProvider.get());
  }

  /**
   * The static setters let other injection code assign a single field without going through the
   * providers.
   */
  public static void injectMLiveEpisodeObservable(BrandedServices instance,
      ILiveEpisodeObservable mLiveEpisodeObservable) {
    instance.mLiveEpisodeObservable = mLiveEpisodeObservable;
  }

  public static void injectMLocalizationModel(BrandedServices instance,
      ILocalizationModel mLocalizationModel) {
    instance.mLocalizationModel = mLocalizationModel;
  }

  public static void injectMLiveTracklistModel(BrandedServices instance,
      ILiveTracklistModel mLiveTracklistModel) {
    instance.mLiveTracklistModel = mLiveTracklistModel;
  }

  public static void injectMLiveStreamUrlModel(BrandedServices instance,
      ILiveStreamUrlModel mLiveStreamUrlModel) {
    instance.mLiveStreamUrlModel = mLiveStreamUrlModel;
  }
}
