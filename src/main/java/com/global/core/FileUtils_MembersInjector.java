/*
 * Fills FileUtils.mContext after construction. injectMembers reads the provider on each call, and
 * the static injectMContext writes the field directly; FileUtils_Factory calls it too. The field
 * must stay visible to this package.
 */
package com.global.core;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileUtils_MembersInjector implements MembersInjector<FileUtils> {
  private final Provider<Context> mContextProvider;

  public FileUtils_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<FileUtils> create(Provider<Context> mContextProvider) {
    return new FileUtils_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(FileUtils instance) {
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMContext(FileUtils instance, Context mContext) {
    instance.mContext = mContext;
  }
}
