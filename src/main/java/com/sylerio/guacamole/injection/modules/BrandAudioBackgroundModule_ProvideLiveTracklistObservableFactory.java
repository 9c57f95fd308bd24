/*
 * Adapts BrandAudioBackgroundModule.provideLiveTracklistObservable to Dagger's Factory interface.
 * get resolves a LiveTracklistModel from the stored provider and returns it through the module as
 * ILiveTracklistModel, and checkNotNullFromProvides rejects a null with NullPointerException. The
 * BrandBackgroundScope caching is not applied in this class.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.playback.ILiveTracklistModel;
import com.sylerio.guacamole.playback.live.models.LiveTracklistModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrandAudioBackgroundModule_ProvideLiveTracklistObservableFactory implements Factory<ILiveTracklistModel> {
  private final BrandAudioBackgroundModule module;

  /**
   * Each get call asks this provider again, so whether the tracklist object is shared depends on
   * how that provider is built.
   */
  private final Provider<LiveTracklistModel> tracklistObservableProvider;

  public BrandAudioBackgroundModule_ProvideLiveTracklistObservableFactory(
      BrandAudioBackgroundModule module,
      Provider<LiveTracklistModel> tracklistObservableProvider) {
    this.module = module;
    this.tracklistObservableProvider = tracklistObservableProvider;
  }

  /**
   * Passes the resolved model straight through the module, which returns the same object
   * unchanged.
   */
  @Override
  public ILiveTracklistModel get() {
    return provideLiveTracklistObservable(module, tracklistObservableProvider.get());
  }

  public static BrandAudioBackgroundModule_ProvideLiveTracklistObservableFactory create(
      BrandAudioBackgroundModule module,
      Provider<LiveTracklistModel> tracklistObservableProvider) {
    return new BrandAudioBackgroundModule_ProvideLiveTracklistObservableFactory(module, tracklistObservableProvider);
  }

  /**
   * Static path for callers that already have the concrete model; the non-null check is kept.
   */
  public static ILiveTracklistModel provideLiveTracklistObservable(BrandAudioBackgroundModule instance,
      LiveTracklistModel tracklistObservable) {
    return Preconditions.checkNotNullFromProvides(instance.provideLiveTracklistObservable(tracklistObservable));
  }
}
