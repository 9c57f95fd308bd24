/*
 * Builds FileUtils with its no-argument constructor, then sets mContext through
 * FileUtils_MembersInjector. The context is therefore missing until get() has finished both steps,
 * and each get() builds a new instance.
 */
package com.global.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUtils_Factory implements Factory<FileUtils> {
  private final Provider<Context> mContextProvider;

  public FileUtils_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public FileUtils get() {
    FileUtils instance = newInstance();
    FileUtils_MembersInjector.injectMContext(instance, mContextProvider.get());
    return instance;
  }

  public static FileUtils_Factory create(Provider<Context> mContextProvider) {
    return new FileUtils_Factory(mContextProvider);
  }

  public static FileUtils newInstance() {
    return new FileUtils();
  }
}
