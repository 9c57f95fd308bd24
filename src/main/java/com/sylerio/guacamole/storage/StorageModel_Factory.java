/*
 * Dagger factory for StorageModel. get() calls the no-argument constructor, then fills the
 * IDownloadManagerHelper and IFileUtils fields through StorageModel_MembersInjector's static
 * setters, taking each value from its provider. Every get() builds a new instance. create() wraps
 * the two providers, and newInstance() returns one with neither field set.
 */
package com.sylerio.guacamole.storage;

import com.global.core.IFileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageModel_Factory implements Factory<StorageModel> {
  private final Provider<IDownloadManagerHelper> downloadManagerHelperProvider;

  private final Provider<IFileUtils> fileUtilsProvider;

  public StorageModel_Factory(
      Provider<IDownloadManagerHelper> downloadManagerHelperProvider,
      Provider<IFileUtils> fileUtilsProvider) {
    this.downloadManagerHelperProvider = downloadManagerHelperProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public StorageModel get() {
    // Both fields must be filled before use, because downloadFile reads fileUtils and
    // downloadManagerHelper.
    StorageModel instance = newInstance();
    StorageModel_MembersInjector.injectDownloadManagerHelper(
        instance, downloadManagerHelperProvider.get());
    StorageModel_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    return instance;
  }

  public static StorageModel_Factory create(
      Provider<IDownloadManagerHelper> downloadManagerHelperProvider,
      Provider<IFileUtils> fileUtilsProvider) {
    return new StorageModel_Factory(downloadManagerHelperProvider, fileUtilsProvider);
  }

  public static StorageModel newInstance() {
    return new StorageModel();
  }
}
