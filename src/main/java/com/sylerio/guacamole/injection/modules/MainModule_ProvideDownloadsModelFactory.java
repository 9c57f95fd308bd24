/*
 * Builds an IDownloadsModel from a concrete DownloadsModel. get() first pulls a DownloadsModel
 * from its provider, then hands it to MainModule.provideDownloadsModel, which returns the
 * interface-typed value.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.playback.download.models.IDownloadsModel;
import com.sylerio.guacamole.mydownloads.models.DownloadsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideDownloadsModelFactory implements Factory<IDownloadsModel> {
  private final MainModule module;

  /**
   * Asked again on every get(), so the DownloadsModel passed to the module is whatever this
   * provider yields per call, shared or fresh depending on its own scope.
   */
  private final Provider<DownloadsModel> downloadsModelProvider;

  public MainModule_ProvideDownloadsModelFactory(MainModule module, Provider<DownloadsModel> downloadsModelProvider) {
    this.module = module;
    this.downloadsModelProvider = downloadsModelProvider;
  }

  @Override
  public IDownloadsModel get() {
    return provideDownloadsModel(module, downloadsModelProvider.get());
  }

  public static MainModule_ProvideDownloadsModelFactory create(MainModule module, Provider<DownloadsModel> downloadsModelProvider) {
    return new MainModule_ProvideDownloadsModelFactory(module, downloadsModelProvider);
  }

  /**
   * Direct route for callers that already hold a DownloadsModel. A null module result raises a
   * NullPointerException.
   */
  public static IDownloadsModel provideDownloadsModel(MainModule instance, DownloadsModel downloadsModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadsModel(downloadsModel));
  }
}
