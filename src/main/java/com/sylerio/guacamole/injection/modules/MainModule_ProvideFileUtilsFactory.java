/*
 * Turns a concrete FileUtils into the IFileUtils interface. get() takes a FileUtils from its
 * provider and passes it to MainModule.provideFileUtils, whose result is null-checked.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.FileUtils;
import com.global.core.IFileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideFileUtilsFactory implements Factory<IFileUtils> {
  private final MainModule module;

  /**
   * Queried afresh on each get(). This factory does not hold on to the FileUtils it receives.
   */
  private final Provider<FileUtils> fileUtilsProvider;

  public MainModule_ProvideFileUtilsFactory(MainModule module, Provider<FileUtils> fileUtilsProvider) {
    this.module = module;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public IFileUtils get() {
    return provideFileUtils(module, fileUtilsProvider.get());
  }

  public static MainModule_ProvideFileUtilsFactory create(MainModule module, Provider<FileUtils> fileUtilsProvider) {
    return new MainModule_ProvideFileUtilsFactory(module, fileUtilsProvider);
  }

  /**
   * Direct path for callers that already have a FileUtils, with the same null check as get().
   */
  public static IFileUtils provideFileUtils(MainModule instance, FileUtils fileUtils) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileUtils(fileUtils));
  }
}
