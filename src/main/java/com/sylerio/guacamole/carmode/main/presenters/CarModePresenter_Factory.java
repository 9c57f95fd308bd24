/*
 * Supplies CarModePresenter instances to Dagger. create returns one shared factory, held in a
 * nested class that is loaded on first access. get and newInstance build a new presenter on every
 * call.
 */
package com.sylerio.guacamole.carmode.main.presenters;

import dagger.internal.Factory;

public final class CarModePresenter_Factory implements Factory<CarModePresenter> {
  @Override
  public CarModePresenter get() {
    return newInstance();
  }

  public static CarModePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CarModePresenter newInstance() {
    return new CarModePresenter();
  }

  private static final class InstanceHolder {
    private static final CarModePresenter_Factory INSTANCE = new CarModePresenter_Factory();
  }
}
