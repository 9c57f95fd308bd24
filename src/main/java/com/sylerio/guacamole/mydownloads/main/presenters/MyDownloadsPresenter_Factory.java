/*
 * Builds MyDownloadsPresenter instances for Dagger. get creates a presenter through the
 * no-argument constructor, then fills its six injected fields. It does this by passing one value
 * from each stored provider to the static setters of MyDownloadsPresenter_MembersInjector. The
 * presenter is ready for onAttach, which reads those fields, only after get returns.
 */
package com.sylerio.guacamole.mydownloads.main.presenters;

import com.global.catchup.api.CatchupSubscriptionsModel;
import com.global.core.IForegroundAnalytics;
import com.global.core.injection.SchedulersProvider;
import com.global.core.view.refresh.RefreshHandlable;
import com.global.subsync.sync.SyncManager;
import com.global.user.models.ISignInUserModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only providers, so get can be called any number of times.
 */
public final class MyDownloadsPresenter_Factory implements Factory<MyDownloadsPresenter> {
  private final Provider<CatchupSubscriptionsModel> mCatchupSubscriptionsModelProvider;

  private final Provider<IForegroundAnalytics> mAnalyticsProvider;

  private final Provider<RefreshHandlable> refreshHandlableProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<ISignInUserModel> signInUserModelProvider;

  public MyDownloadsPresenter_Factory(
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

  @Override
  public MyDownloadsPresenter get() {
    // newInstance builds a new presenter on every call, so each call to get yields a distinct
    // presenter.
    MyDownloadsPresenter instance = newInstance();
    // Each provider's get is called once per presenter, in this order: subscriptions model,
    // analytics, refresh handler, sync manager, schedulers, sign-in model.
    MyDownloadsPresenter_MembersInjector.injectMCatchupSubscriptionsModel(instance, mCatchupSubscriptionsModelProvider.get());
    MyDownloadsPresenter_MembersInjector.injectMAnalytics(instance, mAnalyticsProvider.get());
    MyDownloadsPresenter_MembersInjector.injectRefreshHandlable(instance, refreshHandlableProvider.get());
    MyDownloadsPresenter_MembersInjector.injectSyncManager(instance, syncManagerProvider.get());
    MyDownloadsPresenter_MembersInjector.injectSchedulersProvider(instance, schedulersProvider.get());
    MyDownloadsPresenter_MembersInjector.injectSignInUserModel(instance, signInUserModelProvider.get());
    return instance;
  }

  /**
   * Static factory that forwards the six providers, unchanged and in the same order, to the
   * constructor.
   */
  public static MyDownloadsPresenter_Factory create(
      Provider<CatchupSubscriptionsModel> mCatchupSubscriptionsModelProvider,
      Provider<IForegroundAnalytics> mAnalyticsProvider,
      Provider<RefreshHandlable> refreshHandlableProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ISignInUserModel> signInUserModelProvider) {
    return new MyDownloadsPresenter_Factory(mCatchupSubscriptionsModelProvider, mAnalyticsProvider, refreshHandlableProvider, syncManagerProvider, schedulersProvider, signInUserModelProvider);
  }

  /**
   * Returns a presenter with no fields set, so callers must inject all six before onAttach runs.
   */
  public static MyDownloadsPresenter newInstance() {
    return new MyDownloadsPresenter();
  }
}
