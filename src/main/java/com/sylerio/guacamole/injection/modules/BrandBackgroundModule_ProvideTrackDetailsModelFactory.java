/*
 * Dagger factory for TrackDetailsModel that needs only BrandBackgroundModule; each get() calls
 * provideTrackDetailsModel on that module with no arguments.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.playback.tracks.models.TrackDetailsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrandBackgroundModule_ProvideTrackDetailsModelFactory implements Factory<TrackDetailsModel> {
  private final BrandBackgroundModule module;

  public BrandBackgroundModule_ProvideTrackDetailsModelFactory(BrandBackgroundModule module) {
    this.module = module;
  }

  @Override
  public TrackDetailsModel get() {
    return provideTrackDetailsModel(module);
  }

  public static BrandBackgroundModule_ProvideTrackDetailsModelFactory create(BrandBackgroundModule module) {
    return new BrandBackgroundModule_ProvideTrackDetailsModelFactory(module);
  }

  public static TrackDetailsModel provideTrackDetailsModel(BrandBackgroundModule instance) {
    // A null from the module becomes a NullPointerException here; whether each call yields a fresh
    // model is up to the module method.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackDetailsModel());
  }
}
