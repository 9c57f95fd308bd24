/*
 * Dagger members injector that assigns an IDownloadManagerHelper and an IFileUtils to the
 * package-visible fields of a StorageModel. injectMembers draws a new value from each provider on
 * every call. The static setters assign values supplied by a caller such as StorageModel_Factory.
 */
package com.sylerio.guacamole.storage;

import com.global.core.IFileUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorageModel_MembersInjector implements MembersInjector<StorageModel> {
  private final Provider<IDownloadManagerHelper> downloadManagerHelperProvider;

  private final Provider<IFileUtils> fileUtilsProvider;

  public StorageModel_MembersInjector(
      Provider<IDownloadManagerHelper> downloadManagerHelperProvider,
      Provider<IFileUtils> fileUtilsProvider) {
    this.downloadManagerHelperProvider = downloadManagerHelperProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  public static MembersInjector<StorageModel> create(
      Provider<IDownloadManagerHelper> downloadManagerHelperProvider,
      Provider<IFileUtils> fileUtilsProvider) {
    return new StorageModel_MembersInjector(downloadManagerHelperProvider, fileUtilsProvider);
  }

  @Override
  public void injectMembers(StorageModel instance) {
    // The two assignments are independent, so their order has no effect; a provider that returns
    // null leaves that field null.
    injectDownloadManagerHelper(instance, downloadManagerHelperProvider.get());
    injectFileUtils(instance, fileUtilsProvider.get());
  }

  public static void injectDownloadManagerHelper(
      StorageModel instance, IDownloadManagerHelper downloadManagerHelper) {
    instance.downloadManagerHelper = downloadManagerHelper;
  }

  public static void injectFileUtils(
      StorageModel instance, IFileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }
}
