/*
 * Completes a constructed MyRadioNotificationStrategy by assigning five collaborators to its
 * fields: the stream, tracklist and live-episode observables, the brand and the localization
 * model. The create method captures the providers. Each injectMembers call then resolves every
 * provider once and stores the results, so the strategy's fields stay null until injection runs.
 * Unlike the live-strategy injector it has no MyRadioParameterProvider slot. Its five static
 * inject methods let a caller set any single field directly.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.service.IStreamObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRadioNotificationStrategy_MembersInjector
    implements MembersInjector<MyRadioNotificationStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<ITracklistObservable> tracklistObservableProvider;

  private final Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider;

  private final Provider<Brand> brandProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  /**
   * Providers are only stored here; none is resolved until injectMembers, so building the injector
   * does not force creation of its dependencies.
   */
  public MyRadioNotificationStrategy_MembersInjector(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider,
      Provider<Brand> brandProvider, Provider<ILocalizationModel> localizationModelProvider) {
    this.streamObservableProvider = streamObservableProvider;
    this.tracklistObservableProvider = tracklistObservableProvider;
    this.liveEpisodeObservableProvider = liveEpisodeObservableProvider;
    this.brandProvider = brandProvider;
    this.localizationModelProvider = localizationModelProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<MyRadioNotificationStrategy> create(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider,
      Provider<Brand> brandProvider, Provider<ILocalizationModel> localizationModelProvider) {
    return new MyRadioNotificationStrategy_MembersInjector(streamObservableProvider, tracklistObservableProvider, liveEpisodeObservableProvider, brandProvider, localizationModelProvider);
  }

  @Override
  public void injectMembers(MyRadioNotificationStrategy instance) {
    // A provider failure partway through leaves the earlier fields set and the later ones at their
    // previous values.
    injectStreamObservable(instance, streamObservableProvider.get());
    injectTracklistObservable(instance, tracklistObservableProvider.get());
    injectLiveEpisodeObservable(instance, liveEpisodeObservableProvider.get());
    injectBrand(instance, brandProvider.get());
    injectLocalizationModel(instance, localizationModelProvider.get());
  }

  public static void injectStreamObservable(MyRadioNotificationStrategy instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectTracklistObservable(MyRadioNotificationStrategy instance,
      ITracklistObservable tracklistObservable) {
    instance.tracklistObservable = tracklistObservable;
  }

  public static void injectLiveEpisodeObservable(MyRadioNotificationStrategy instance,
      ILiveEpisodeObservable liveEpisodeObservable) {
    instance.liveEpisodeObservable = liveEpisodeObservable;
  }

  public static void injectBrand(MyRadioNotificationStrategy instance, Brand brand) {
    // Writes the field directly with no null check, so a null Brand from its provider is stored as
    // is.
    instance.brand = brand;
  }

  public static void injectLocalizationModel(MyRadioNotificationStrategy instance,
      ILocalizationModel localizationModel) {
    instance.localizationModel = localizationModel;
  }
}
