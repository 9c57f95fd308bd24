/*
 * Supplies the RxJava 1 Observable<NewsListApi> binding. The constructor or create stores
 * NetworkBrandModule and the providers for Brand, ILocalizationModel and ApiFactory. get() reads
 * them in that order and passes them to provideNewsListApiObservable. The static proxy does the
 * same for callers holding the arguments directly.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.news.NewsListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class NetworkBrandModule_ProvideNewsListApiObservableFactory
    implements Factory<Observable<NewsListApi>> {
  /**
   * This class keeps no Observable; each get() calls the module method again.
   */
  private final NetworkBrandModule module;

  private final Provider<Brand> brandProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  /**
   * Only stores references; providers are read later in get().
   */
  public NetworkBrandModule_ProvideNewsListApiObservableFactory(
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
   * A null from the module method is turned into a NullPointerException instead of a null binding.
   */
  @Override
  public Observable<NewsListApi> get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideNewsListApiObservable(
            brandProvider.get(), localizationModelProvider.get(), apiFactoryProvider.get()));
  }

  /**
   * Static form of the constructor, adding no checks.
   */
  public static NetworkBrandModule_ProvideNewsListApiObservableFactory create(
      NetworkBrandModule module,
      Provider<Brand> brandProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ApiFactory> apiFactoryProvider) {
    return new NetworkBrandModule_ProvideNewsListApiObservableFactory(
        module, brandProvider, localizationModelProvider, apiFactoryProvider);
  }

  /** Proxies {@link NetworkBrandModule#provideNewsListApiObservable(Brand, ILocalizationModel, ApiFactory)}. */
  public static Observable<NewsListApi> provideNewsListApiObservable(
      NetworkBrandModule instance,
      Brand brand,
      ILocalizationModel localizationModel,
      ApiFactory apiFactory) {
    // Uses the caller's arguments instead of the providers, with the same null check.
    return Preconditions.checkNotNullFromProvides(
        instance.provideNewsListApiObservable(brand, localizationModel, apiFactory));
  }
}
