/*
 * Dagger factory that builds a new LocationModel from the context supplied by its provider on each
 * get.
 */
package com.global.core.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LocationModel_Factory implements Factory<LocationModel> {
  private final Provider<Context> contextProvider;

  public LocationModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationModel get() {
    // The context is fetched from the provider on every call rather than held by the factory.
    return newInstance(contextProvider.get());
  }

  public static LocationModel_Factory create(Provider<Context> contextProvider) {
    return new LocationModel_Factory(contextProvider);
  }

  /**
   * Builds the model directly from a given context without a provider.
   */
  public static LocationModel newInstance(Context context) {
    return new LocationModel(context);
  }
}
