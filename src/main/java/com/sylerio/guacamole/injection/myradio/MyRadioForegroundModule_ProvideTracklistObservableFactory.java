/*
 * Supplies the My Radio ITracklistObservable. get() fetches the Brand from its provider and passes
 * it to MyRadioForegroundModule.provideTracklistObservable, which obtains the observable through
 * Koin. The static method lets the same call be made with an explicit module and Brand.
 */
package com.sylerio.guacamole.injection.myradio;

import com.global.corecontracts.ITracklistObservable;
import com.global.guacamole.brand.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyRadioForegroundModule_ProvideTracklistObservableFactory
    implements Factory<ITracklistObservable> {
  private final MyRadioForegroundModule module;

  private final Provider<Brand> brandProvider;

  public MyRadioForegroundModule_ProvideTracklistObservableFactory(
      MyRadioForegroundModule module, Provider<Brand> brandProvider) {
    this.module = module;
    this.brandProvider = brandProvider;
  }

  @Override
  public ITracklistObservable get() {
    return provideTracklistObservable(module, brandProvider.get());
  }

  public static MyRadioForegroundModule_ProvideTracklistObservableFactory create(
      MyRadioForegroundModule module, Provider<Brand> brandProvider) {
    return new MyRadioForegroundModule_ProvideTracklistObservableFactory(module, brandProvider);
  }

  public static ITracklistObservable provideTracklistObservable(
      MyRadioForegroundModule module, Brand brand) {
    // A null observable from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTracklistObservable(brand));
  }
}
