/*
 * Builds DownloadsModel objects for dependency injection: seven dependencies go through the
 * constructor and one, the analytics object, is set on a field afterwards. get pulls a value from
 * each of the eight providers, hands the first seven to newInstance, then passes the new object
 * and the eighth value to DownloadsModel_MembersInjector. The static create and newInstance let
 * other wiring code build a factory or an object without going through get.
 */
package com.sylerio.guacamole.mydownloads.models;

import com.global.core.injection.SchedulersProvider;
import com.global.db.dao.catchup.CatchupEpisodesDao;
import com.global.db.dao.catchup.CatchupShowsDao;
import com.global.db.dao.legacy.MyLibraryDao;
import com.global.db.dao.podcast.PodcastsDao;
import com.sylerio.guacamole.analytics.DownloadsAnalytics;
import com.sylerio.guacamole.notification.NotificationStateManager;
import com.sylerio.guacamole.storage.StorageModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadsModel_Factory implements Factory<DownloadsModel> {
  /**
   * Providers are kept rather than their values, so each get call asks them again; whether that
   * yields a shared or a new object is up to each provider.
   */
  private final Provider<StorageModel> storageModelProvider;

  private final Provider<PodcastsDao> podcastsDaoProvider;

  private final Provider<CatchupShowsDao> catchupShowsDaoProvider;

  private final Provider<CatchupEpisodesDao> catchupEpisodesDaoProvider;

  private final Provider<MyLibraryDao> myLibraryDaoProvider;

  private final Provider<NotificationStateManager> notificationHelperProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<DownloadsAnalytics> downloadsAnalyticsProvider;

  public DownloadsModel_Factory(Provider<StorageModel> storageModelProvider,
      Provider<PodcastsDao> podcastsDaoProvider,
      Provider<CatchupShowsDao> catchupShowsDaoProvider,
      Provider<CatchupEpisodesDao> catchupEpisodesDaoProvider,
      Provider<MyLibraryDao> myLibraryDaoProvider,
      Provider<NotificationStateManager> notificationHelperProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<DownloadsAnalytics> downloadsAnalyticsProvider) {
    this.storageModelProvider = storageModelProvider;
    this.podcastsDaoProvider = podcastsDaoProvider;
    this.catchupShowsDaoProvider = catchupShowsDaoProvider;
    this.catchupEpisodesDaoProvider = catchupEpisodesDaoProvider;
    this.myLibraryDaoProvider = myLibraryDaoProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.schedulersProvider = schedulersProvider;
    this.downloadsAnalyticsProvider = downloadsAnalyticsProvider;
  }

  @Override
  public DownloadsModel get() {
    // Provider values are fetched in constructor-argument order, and the constructor finishes
    // before analytics is set, so nothing DownloadsModel's constructor does can use that field.
    DownloadsModel instance = newInstance(storageModelProvider.get(), podcastsDaoProvider.get(), catchupShowsDaoProvider.get(), catchupEpisodesDaoProvider.get(), myLibraryDaoProvider.get(), notificationHelperProvider.get(), schedulersProvider.get());
    // Without this step the analytics field stays unset, since newInstance alone never sets it.
    DownloadsModel_MembersInjector.injectDownloadsAnalytics(instance, downloadsAnalyticsProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor; the arguments are stored in the same order, so each
   * provider must go to the slot of its own type.
   */
  public static DownloadsModel_Factory create(Provider<StorageModel> storageModelProvider,
      Provider<PodcastsDao> podcastsDaoProvider,
      Provider<CatchupShowsDao> catchupShowsDaoProvider,
      Provider<CatchupEpisodesDao> catchupEpisodesDaoProvider,
      Provider<MyLibraryDao> myLibraryDaoProvider,
      Provider<NotificationStateManager> notificationHelperProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<DownloadsAnalytics> downloadsAnalyticsProvider) {
    return new DownloadsModel_Factory(storageModelProvider, podcastsDaoProvider, catchupShowsDaoProvider, catchupEpisodesDaoProvider, myLibraryDaoProvider, notificationHelperProvider, schedulersProvider, downloadsAnalyticsProvider);
  }

  /**
   * Passes only the seven constructor dependencies; a caller that uses this directly must set
   * downloadsAnalytics itself, for example through
   * DownloadsModel_MembersInjector.injectDownloadsAnalytics.
   */
  public static DownloadsModel newInstance(StorageModel storageModel, PodcastsDao podcastsDao,
      CatchupShowsDao catchupShowsDao, CatchupEpisodesDao catchupEpisodesDao,
      MyLibraryDao myLibraryDao, NotificationStateManager notificationHelper,
      SchedulersProvider schedulersProvider) {
    return new DownloadsModel(storageModel, podcastsDao, catchupShowsDao, catchupEpisodesDao, myLibraryDao, notificationHelper, schedulersProvider);
  }
}
