/*
 * Supplies IceCastMetadataModel objects through the Dagger Factory interface: create always
 * returns one shared factory, built lazily by the holder class on first use, while get and
 * newInstance build a new model on each call.
 */
package com.sylerio.audioservice.client;

import dagger.internal.Factory;

public final class IceCastMetadataModel_Factory implements Factory<IceCastMetadataModel> {
  @Override
  public IceCastMetadataModel get() {
    return newInstance();
  }

  public static IceCastMetadataModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IceCastMetadataModel newInstance() {
    return new IceCastMetadataModel();
  }

  private static final class InstanceHolder {
    private static final IceCastMetadataModel_Factory INSTANCE = new IceCastMetadataModel_Factory();
  }
}
