/*
 * Injects the six dependencies of MyDownloadsPresenter into an existing instance. The injector
 * stores one Provider per dependency. injectMembers pulls a value from each provider and passes it
 * to a static setter that assigns the presenter's field directly. The factory in this package
 * calls the same static setters right after constructing a presenter, so both paths fill the
 * fields the same way.
 */
package com.sylerio.guacamole.mydownloads.main.presenters;

import com.global.catchup.api.CatchupSubscriptionsModel;
import com.global.core.IForegroundAnalytics;
import com.global.core.injection.SchedulersProvider;
import com.global.core.view.refresh.RefreshHandlable;
import com.global.subsync.sync.SyncManager;
import com.global.user.models.ISignInUserModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds nothing but its providers, so one injector serves any number of presenters.
 */
public final class MyDownloadsPresenter_MembersInjector implements MembersInjector<MyDownloadsPresenter> {
  private final Provider<CatchupSubscriptionsModel> mCatchupSubscriptionsModelProvider;

  private final Provider<IForegroundAnalytics> mAnalyticsProvider;

  private final Provider<RefreshHandlable> refreshHandlableProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<ISignInUserModel> signInUserModelProvider;

  /**
   * Providers are stored as given, and nothing is fetched from them until injectMembers runs.
   */
  public MyDownloadsPresenter_MembersInjector(
      Provider<CatchupSubscriptionsModel> mCatchupSubscriptionsModelProvider,
      Provider<IForegroundAnalytics> mAnalyticsProvider,
      Provider<RefreshHandlable> refreshHandlableProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ISignInUserModel> signInUserModelProvider) {
    this.mCatchupSubscriptionsModelProvider = mCatchupSubscriptionsModelProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.refreshHandlableProvider = refreshHandlableProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.schedulersProvider = schedulersProvider;
    this.signInUserModelProvider = signInUserModelProvider;
  }

  /**
   * Forwards its six arguments, unchanged and in the same order, to the constructor.
   */
  public static MembersInjector<MyDownloadsPresenter> create(
      Provider<CatchupSubscriptionsModel> mCatchupSubscriptionsModelProvider,
      Provider<IForegroundAnalytics> mAnalyticsProvider,
      Provider<RefreshHandlable> refreshHandlableProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ISignInUserModel> signInUserModelProvider) {
    return new MyDownloadsPresenter_MembersInjector(mCatchupSubscriptionsModelProvider, mAnalyticsProvider, refreshHandlableProvider, syncManagerProvider, schedulersProvider, signInUserModelProvider);
  }

  /**
   * Every provider is asked for a value once per call, so calling injectMembers again on the same
   * presenter overwrites all six fields with fresh values. All six must be set before onAttach,
   * which uses every one of them: analytics, subscriptions model, sign-in model, refresh handler,
   * sync manager and schedulers.
   */
  @Override
  public void injectMembers(MyDownloadsPresenter instance) {
    injectMCatchupSubscriptionsModel(instance, mCatchupSubscriptionsModelProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectRefreshHandlable(instance, refreshHandlableProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectSchedulersProvider(instance, schedulersProvider.get());
    injectSignInUserModel(instance, signInUserModelProvider.get());
  }

  /**
   * Each static setter assigns its field unconditionally, with no null check, and replaces any
   * earlier value.
   */
  public static void injectMCatchupSubscriptionsModel(MyDownloadsPresenter instance,
      CatchupSubscriptionsModel mCatchupSubscriptionsModel) {
    instance.mCatchupSubscriptionsModel = mCatchupSubscriptionsModel;
  }

  public static void injectMAnalytics(MyDownloadsPresenter instance,
      IForegroundAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectRefreshHandlable(MyDownloadsPresenter instance,
      RefreshHandlable refreshHandlable) {
    instance.refreshHandlable = refreshHandlable;
  }

  public static void injectSyncManager(MyDownloadsPresenter instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectSchedulersProvider(MyDownloadsPresenter instance,
      SchedulersProvider schedulersProvider) {
    instance.schedulersProvider = schedulersProvider;
  }

  public static void injectSignInUserModel(MyDownloadsPresenter instance,
      ISignInUserModel signInUserModel) {
    instance.signInUserModel = signInUserModel;
  }
}
