/*
 * Supplies the RxJava 1 Observable<NewsApi> binding by calling
 * NetworkBrandModule.provideNewsApiObservable. It reads a Brand, ILocalizationModel and ApiFactory
 * from its stored providers each time get() runs. The static proxy offers the same call for values
 * already at hand.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.news.NewsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class NetworkBrandModule_ProvideNewsApiObservableFactory
    implements Factory<Observable<NewsApi>> {
  /**
   * No instance is cached against this module; every get() invokes its method anew.
   */
  private final NetworkBrandModule module;

  private final Provider<Brand> brandProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  /**
   * Stores the module and providers unchanged; nothing is fetched yet.
   */
  public NetworkBrandModule_ProvideNewsApiObservableFactory(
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
   * The providers are read left to right. checkNotNullFromProvides throws NullPointerException if
   * the module hands back null.
   */
  @Override
  public Observable<NewsApi> get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideNewsApiObservable(
            brandProvider.get(), localizationModelProvider.get(), apiFactoryProvider.get()));
  }

  /**
   * Static wrapper around the constructor.
   */
  public static NetworkBrandModule_ProvideNewsApiObservableFactory create(
      NetworkBrandModule module,
      Provider<Brand> brandProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ApiFactory> apiFactoryProvider) {
    return new NetworkBrandModule_ProvideNewsApiObservableFactory(
        module, brandProvider, localizationModelProvider, apiFactoryProvider);
  }

  /** Proxies {@link NetworkBrandModule#provideNewsApiObservable(Brand, ILocalizationModel, ApiFactory)}. */
  public static Observable<NewsApi> provideNewsApiObservable(
      NetworkBrandModule instance,
      Brand brand,
      ILocalizationModel localizationModel,
      ApiFactory apiFactory) {
    // Bypasses the providers; a null result still throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideNewsApiObservable(brand, localizationModel, apiFactory));
  }
}
