/*
 * Supplies the RxJava 2 Observable<CurrentTrackApi> binding by calling
 * NetworkBrandModule.provideCurrentTrackApiObservable. The constructor, or create, stores the
 * module and three providers. get() then pulls a Brand, ILocalizationModel and ApiFactory from
 * those providers at call time and passes them in. The static proxy makes the same call with
 * values the caller already holds.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.tracks.CurrentTrackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class NetworkBrandModule_ProvideCurrentTrackApiObservableFactory
        implements Factory<Observable<CurrentTrackApi>> {
  /**
   * The factory keeps no result from this module, so every get() builds a fresh Observable chain.
   */
  private final NetworkBrandModule module;

  private final Provider<Brand> brandProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  /**
   * Only stores its arguments; no provider is read until get() runs.
   */
  public NetworkBrandModule_ProvideCurrentTrackApiObservableFactory(
      NetworkBrandModule module,
      Provider<Brand> brandProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ApiFactory> apiFactoryProvider) {
    this.module = module;
    this.brandProvider = brandProvider;
    this.localizationModelProvider = localizationModelProvider;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  /**
   * The providers are read left to right in argument order. checkNotNullFromProvides then throws
   * NullPointerException if the module method returns null, rather than handing null on.
   */
  @Override
  public Observable<CurrentTrackApi> get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideCurrentTrackApiObservable(
            brandProvider.get(), localizationModelProvider.get(), apiFactoryProvider.get()));
  }

  /**
   * Static counterpart of the constructor with the same arguments and no extra checks.
   */
  public static NetworkBrandModule_ProvideCurrentTrackApiObservableFactory create(
      NetworkBrandModule module,
      Provider<Brand> brandProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ApiFactory> apiFactoryProvider) {
    return new NetworkBrandModule_ProvideCurrentTrackApiObservableFactory(
        module, brandProvider, localizationModelProvider, apiFactoryProvider);
  }

  /** Proxies {@link NetworkBrandModule#provideCurrentTrackApiObservable(Brand, ILocalizationModel, ApiFactory)}. */
  public static Observable<CurrentTrackApi> provideCurrentTrackApiObservable(
      NetworkBrandModule instance,
      Brand brand,
      ILocalizationModel localizationModel,
      ApiFactory apiFactory) {
    // For callers that already hold the dependencies; the null check matches get().
    return Preconditions.checkNotNullFromProvides(
        instance.provideCurrentTrackApiObservable(brand, localizationModel, apiFactory));
  }
}
