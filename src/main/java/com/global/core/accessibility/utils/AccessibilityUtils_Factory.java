/*
 * Supplies AccessibilityUtils built from a Context. get() takes the context from the provider and
 * constructs a new instance each time. create() wraps a provider, and newInstance() builds
 * directly from a context.
 */
package com.global.core.accessibility.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessibilityUtils_Factory implements Factory<AccessibilityUtils> {
  private final Provider<Context> contextProvider;

  public AccessibilityUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessibilityUtils get() {
    return newInstance(contextProvider.get());
  }

  public static AccessibilityUtils_Factory create(Provider<Context> contextProvider) {
    return new AccessibilityUtils_Factory(contextProvider);
  }

  public static AccessibilityUtils newInstance(Context context) {
    return new AccessibilityUtils(context);
  }
}
