/*
 * Adapts BrandAudioBackgroundModule.provideMyRadioTracklistObservable to Dagger's Factory
 * interface. get resolves a MyRadioTracklistModel from the stored provider and returns it through
 * the module as IMyRadioTracklistModel, and checkNotNullFromProvides rejects a null with
 * NullPointerException. Scope caching happens outside this class.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.myradio.models.IMyRadioTracklistModel;
import com.global.myradio.models.MyRadioTracklistModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrandAudioBackgroundModule_ProvideMyRadioTracklistObservableFactory implements Factory<IMyRadioTracklistModel> {
  private final BrandAudioBackgroundModule module;

  /**
   * Asked again on every get call, so any sharing of the model comes from this provider and not
   * from the factory.
   */
  private final Provider<MyRadioTracklistModel> tracklistObservableProvider;

  public BrandAudioBackgroundModule_ProvideMyRadioTracklistObservableFactory(
      BrandAudioBackgroundModule module,
      Provider<MyRadioTracklistModel> tracklistObservableProvider) {
    this.module = module;
    this.tracklistObservableProvider = tracklistObservableProvider;
  }

  /**
   * No new object is made; the module hands back the exact instance the provider returned.
   */
  @Override
  public IMyRadioTracklistModel get() {
    return provideMyRadioTracklistObservable(module, tracklistObservableProvider.get());
  }

  public static BrandAudioBackgroundModule_ProvideMyRadioTracklistObservableFactory create(
      BrandAudioBackgroundModule module,
      Provider<MyRadioTracklistModel> tracklistObservableProvider) {
    return new BrandAudioBackgroundModule_ProvideMyRadioTracklistObservableFactory(module, tracklistObservableProvider);
  }

  /**
   * Static form for callers already holding the concrete model, still guarded by the non-null
   * check.
   */
  public static IMyRadioTracklistModel provideMyRadioTracklistObservable(
      BrandAudioBackgroundModule instance, MyRadioTracklistModel tracklistObservable) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyRadioTracklistObservable(tracklistObservable));
  }
}
