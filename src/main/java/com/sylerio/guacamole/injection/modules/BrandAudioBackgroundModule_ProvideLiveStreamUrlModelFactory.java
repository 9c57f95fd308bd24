/*
 * Dagger factory that exposes the concrete LiveStreamUrlModel as ILiveStreamUrlModel: each get()
 * takes a model from its provider and passes it through
 * BrandAudioBackgroundModule.provideLiveStreamUrlModel.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.playback.ILiveStreamUrlModel;
import com.sylerio.guacamole.playback.live.models.LiveStreamUrlModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrandAudioBackgroundModule_ProvideLiveStreamUrlModelFactory implements Factory<ILiveStreamUrlModel> {
  private final BrandAudioBackgroundModule module;

  private final Provider<LiveStreamUrlModel> modelProvider;

  public BrandAudioBackgroundModule_ProvideLiveStreamUrlModelFactory(BrandAudioBackgroundModule module, Provider<LiveStreamUrlModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ILiveStreamUrlModel get() {
    // Consults the model provider on every get(); whether that yields one shared model depends on
    // how LiveStreamUrlModel is bound.
    return provideLiveStreamUrlModel(module, modelProvider.get());
  }

  public static BrandAudioBackgroundModule_ProvideLiveStreamUrlModelFactory create(BrandAudioBackgroundModule module, Provider<LiveStreamUrlModel> modelProvider) {
    return new BrandAudioBackgroundModule_ProvideLiveStreamUrlModelFactory(module, modelProvider);
  }

  public static ILiveStreamUrlModel provideLiveStreamUrlModel(BrandAudioBackgroundModule instance, LiveStreamUrlModel model) {
    // A null from the module method raises NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideLiveStreamUrlModel(model));
  }
}
