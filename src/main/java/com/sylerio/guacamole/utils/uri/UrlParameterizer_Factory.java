/*
 * Dagger factory for UrlParameterizer, which has no dependencies: create returns one shared
 * factory from its holder class, and each get builds a new UrlParameterizer.
 */
package com.sylerio.guacamole.utils.uri;

import dagger.internal.Factory;

public final class UrlParameterizer_Factory implements Factory<UrlParameterizer> {
  @Override
  public UrlParameterizer get() {
    return newInstance();
  }

  public static UrlParameterizer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UrlParameterizer newInstance() {
    return new UrlParameterizer();
  }

  private static final class InstanceHolder {
    private static final UrlParameterizer_Factory INSTANCE = new UrlParameterizer_Factory();
  }
}
