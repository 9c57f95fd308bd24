/*
 * Dagger factory that keeps providers for the downloads model and the schedulers, and builds a new
 * DownloadIndicatorViewModel on each get.
 */
package com.global.core.download;

import com.global.core.injection.SchedulersProvider;
import com.global.guacamole.playback.download.models.IDownloadsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DownloadIndicatorViewModel_Factory implements Factory<DownloadIndicatorViewModel> {
  private final Provider<IDownloadsModel> downloadsModelProvider;
  private final Provider<SchedulersProvider> schedulersProvider;

  public DownloadIndicatorViewModel_Factory(Provider<IDownloadsModel> downloadsModelProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.downloadsModelProvider = downloadsModelProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public DownloadIndicatorViewModel get() {
    // Both dependencies are fetched from their providers on every call, so the providers' own
    // scoping decides whether instances are shared.
    return newInstance(downloadsModelProvider.get(), schedulersProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory; it does not create a view
   * model.
   */
  public static DownloadIndicatorViewModel_Factory create(
      Provider<IDownloadsModel> downloadsModelProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new DownloadIndicatorViewModel_Factory(downloadsModelProvider, schedulersProvider);
  }

  /**
   * Builds the view model directly from ready instances without using any provider.
   */
  public static DownloadIndicatorViewModel newInstance(IDownloadsModel downloadsModel,
      SchedulersProvider schedulers) {
    return new DownloadIndicatorViewModel(downloadsModel, schedulers);
  }
}
