/*
 * Supplies the RxJava 1 Observable<MoreNewsListApi> binding. It holds NetworkBrandModule plus
 * providers for Brand, ILocalizationModel and ApiFactory, and on each get() it reads all three and
 * calls provideMoreNewsListApiObservable. The shared, replaying chain comes from the module
 * method; this class adds only the null check.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.news.MoreNewsListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class NetworkBrandModule_ProvideMoreNewsListApiObservableFactory
    implements Factory<Observable<MoreNewsListApi>> {
  /**
   * The module is called again on every get(), and the returned Observable is not kept here.
   */
  private final NetworkBrandModule module;

  private final Provider<Brand> brandProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  /**
   * Nothing is resolved at construction; the providers are stored and read lazily.
   */
  public NetworkBrandModule_ProvideMoreNewsListApiObservableFactory(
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
   * Each call reads the three providers in argument order. A null Observable from the module
   * becomes a NullPointerException here.
   */
  @Override
  public Observable<MoreNewsListApi> get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideMoreNewsListApiObservable(
            brandProvider.get(), localizationModelProvider.get(), apiFactoryProvider.get()));
  }

  /**
   * Same as the constructor, exposed as a static method.
   */
  public static NetworkBrandModule_ProvideMoreNewsListApiObservableFactory create(
      NetworkBrandModule module,
      Provider<Brand> brandProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ApiFactory> apiFactoryProvider) {
    return new NetworkBrandModule_ProvideMoreNewsListApiObservableFactory(
        module, brandProvider, localizationModelProvider, apiFactoryProvider);
  }

  /** Proxies {@link NetworkBrandModule#provideMoreNewsListApiObservable(Brand, ILocalizationModel, ApiFactory)}. */
  public static Observable<MoreNewsListApi> provideMoreNewsListApiObservable(
      NetworkBrandModule instance,
      Brand brand,
      ILocalizationModel localizationModel,
      ApiFactory apiFactory) {
    // Skips the providers and uses the caller's values, with the same null check.
    return Preconditions.checkNotNullFromProvides(
        instance.provideMoreNewsListApiObservable(brand, localizationModel, apiFactory));
  }
}
