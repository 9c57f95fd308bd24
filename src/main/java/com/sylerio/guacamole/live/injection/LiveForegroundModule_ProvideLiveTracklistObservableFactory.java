/*
 * Supplies the live ITracklistObservable by passing an AudioPlayerConnection, an
 * IBrandedServicesProvider and the Brand to LiveForegroundModule.provideLiveTracklistObservable.
 * Each dependency sits behind its own Provider and is fetched only when get() runs, so none is
 * resolved while the factory is being constructed. The static create and
 * provideLiveTracklistObservable methods let callers build the factory or call the module directly
 * with concrete values.
 */
package com.sylerio.guacamole.live.injection;

import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.brand.IBrandedServicesProvider;
import com.global.guacamole.brand.Brand;
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveForegroundModule_ProvideLiveTracklistObservableFactory
    implements Factory<ITracklistObservable> {
  private final LiveForegroundModule module;

  private final Provider<AudioPlayerConnection> connectionProvider;

  private final Provider<IBrandedServicesProvider> brandedServicesProvider;

  private final Provider<Brand> brandProvider;

  public LiveForegroundModule_ProvideLiveTracklistObservableFactory(
      LiveForegroundModule module,
      Provider<AudioPlayerConnection> connectionProvider,
      Provider<IBrandedServicesProvider> brandedServicesProvider,
      Provider<Brand> brandProvider) {
    this.module = module;
    this.connectionProvider = connectionProvider;
    this.brandedServicesProvider = brandedServicesProvider;
    this.brandProvider = brandProvider;
  }

  @Override
  public ITracklistObservable get() {
    // Java evaluates arguments left to right, so the connection is obtained before the branded
    // services and the brand. Reordering them matters only if those providers have side effects.
    return provideLiveTracklistObservable(
        module, connectionProvider.get(), brandedServicesProvider.get(), brandProvider.get());
  }

  public static LiveForegroundModule_ProvideLiveTracklistObservableFactory create(
      LiveForegroundModule module,
      Provider<AudioPlayerConnection> connectionProvider,
      Provider<IBrandedServicesProvider> brandedServicesProvider,
      Provider<Brand> brandProvider) {
    return new LiveForegroundModule_ProvideLiveTracklistObservableFactory(
        module, connectionProvider, brandedServicesProvider, brandProvider);
  }

  public static ITracklistObservable provideLiveTracklistObservable(
      LiveForegroundModule module,
      AudioPlayerConnection audioPlayerConnection,
      IBrandedServicesProvider brandedServicesProvider,
      Brand brand) {
    // A null observable from the module causes NullPointerException here instead of a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(
        module.provideLiveTracklistObservable(audioPlayerConnection, brandedServicesProvider, brand));
  }
}
