/*
 * Dagger factory for HeroTransitionModel, which has no dependencies: create always returns one
 * shared factory from a holder class, and each get builds a new model.
 */
package com.sylerio.guacamole.playback.live.models;

import dagger.internal.Factory;

public final class HeroTransitionModel_Factory implements Factory<HeroTransitionModel> {
  @Override
  public HeroTransitionModel get() {
    return newInstance();
  }

  public static HeroTransitionModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HeroTransitionModel newInstance() {
    return new HeroTransitionModel();
  }

  private static final class InstanceHolder {
    private static final HeroTransitionModel_Factory INSTANCE = new HeroTransitionModel_Factory();
  }
}
