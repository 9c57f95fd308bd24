/*
 * Fills the six dependency fields of an already constructed LiveNotificationStrategy: the stream,
 * tracklist and live-episode observables, the brand, the localization model and a
 * MyRadioParameterProvider. The object is created elsewhere. injectMembers then resolves each
 * provider once and writes the result straight into the matching field, so those fields hold null
 * until it runs and the strategy must not read them earlier. The static per-field methods make the
 * same single assignment without a provider, for callers that already hold the value.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.myradio.injection.MyRadioParameterProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveNotificationStrategy_MembersInjector
    implements MembersInjector<LiveNotificationStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<ITracklistObservable> tracklistObservableProvider;

  /**
   * Despite its name, this holds a Provider that yields the MyRadioParameterProvider; the
   * strategy's field of the same name stores the unwrapped value.
   */
  private final Provider<MyRadioParameterProvider> myRadioParameterProvider;

  private final Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider;

  private final Provider<Brand> brandProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  public LiveNotificationStrategy_MembersInjector(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<MyRadioParameterProvider> myRadioParameterProvider,
      Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider,
      Provider<Brand> brandProvider, Provider<ILocalizationModel> localizationModelProvider) {
    this.streamObservableProvider = streamObservableProvider;
    this.tracklistObservableProvider = tracklistObservableProvider;
    this.myRadioParameterProvider = myRadioParameterProvider;
    this.liveEpisodeObservableProvider = liveEpisodeObservableProvider;
    this.brandProvider = brandProvider;
    this.localizationModelProvider = localizationModelProvider;
  }

  /**
   * Takes the six providers in the constructor's order and returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<LiveNotificationStrategy> create(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<MyRadioParameterProvider> myRadioParameterProvider,
      Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider,
      Provider<Brand> brandProvider, Provider<ILocalizationModel> localizationModelProvider) {
    return new LiveNotificationStrategy_MembersInjector(streamObservableProvider, tracklistObservableProvider, myRadioParameterProvider, liveEpisodeObservableProvider, brandProvider, localizationModelProvider);
  }

  @Override
  public void injectMembers(LiveNotificationStrategy instance) {
    // Fields are set one at a time in this fixed order; if a provider throws partway, the fields
    // already assigned keep their new values and the rest stay untouched.
    injectStreamObservable(instance, streamObservableProvider.get());
    injectTracklistObservable(instance, tracklistObservableProvider.get());
    injectMyRadioParameterProvider(instance, myRadioParameterProvider.get());
    injectLiveEpisodeObservable(instance, liveEpisodeObservableProvider.get());
    injectBrand(instance, brandProvider.get());
    injectLocalizationModel(instance, localizationModelProvider.get());
  }

  public static void injectStreamObservable(LiveNotificationStrategy instance,
      IStreamObservable streamObservable) {
    // This is a plain field write, so calling injectMembers twice replaces every reference with
    // whatever the providers return the second time.
    instance.streamObservable = streamObservable;
  }

  public static void injectTracklistObservable(LiveNotificationStrategy instance,
      ITracklistObservable tracklistObservable) {
    instance.tracklistObservable = tracklistObservable;
  }

  public static void injectMyRadioParameterProvider(LiveNotificationStrategy instance,
      MyRadioParameterProvider myRadioParameterProvider) {
    instance.myRadioParameterProvider = myRadioParameterProvider;
  }

  public static void injectLiveEpisodeObservable(LiveNotificationStrategy instance,
      ILiveEpisodeObservable liveEpisodeObservable) {
    instance.liveEpisodeObservable = liveEpisodeObservable;
  }

  public static void injectBrand(LiveNotificationStrategy instance, Brand brand) {
    instance.brand = brand;
  }

  public static void injectLocalizationModel(LiveNotificationStrategy instance,
      ILocalizationModel localizationModel) {
    instance.localizationModel = localizationModel;
  }
}
