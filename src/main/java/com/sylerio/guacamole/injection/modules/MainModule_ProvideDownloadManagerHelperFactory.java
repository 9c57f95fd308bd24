/*
 * Binds IDownloadManagerHelper by fetching a DownloadManagerHelper from its Provider and passing
 * it to the module's provideDownloadManagerHelper method. Control runs from get() to the provider,
 * then to the static provide method, the module call and the null check. Nothing is cached here,
 * so each get() repeats the whole path.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.guacamole.storage.DownloadManagerHelper;
import com.sylerio.guacamole.storage.IDownloadManagerHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideDownloadManagerHelperFactory implements Factory<IDownloadManagerHelper> {
  private final MainModule module;

  /**
   * Resolved lazily: the concrete helper is fetched only when get() runs, not when the factory is
   * built.
   */
  private final Provider<DownloadManagerHelper> downloadManagerHelperProvider;

  public MainModule_ProvideDownloadManagerHelperFactory(MainModule module,
      Provider<DownloadManagerHelper> downloadManagerHelperProvider) {
    this.module = module;
    this.downloadManagerHelperProvider = downloadManagerHelperProvider;
  }

  @Override
  public IDownloadManagerHelper get() {
    return provideDownloadManagerHelper(module, downloadManagerHelperProvider.get());
  }

  public static MainModule_ProvideDownloadManagerHelperFactory create(MainModule module,
      Provider<DownloadManagerHelper> downloadManagerHelperProvider) {
    return new MainModule_ProvideDownloadManagerHelperFactory(module, downloadManagerHelperProvider);
  }

  public static IDownloadManagerHelper provideDownloadManagerHelper(MainModule instance,
      DownloadManagerHelper downloadManagerHelper) {
    // Throws NullPointerException if the module returns null, so the interface binding is never
    // handed out as null.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadManagerHelper(downloadManagerHelper));
  }
}
