/*
 * Builds CatchUpPlayerModel objects for Dagger using field injection. The constructor only stores
 * nine providers. Each get() call makes a fresh model with the no-argument constructor, then
 * passes one value from each provider to the matching static setter in
 * CatchUpPlayerModel_MembersInjector. Because dependencies are assigned after construction, none
 * of them is set while the model's own constructor runs. create() is a static shortcut for the
 * constructor, and newInstance() is the bare construction step that get() reuses.
 */
package com.global.catchup.playback.player;

import com.global.catchup.CatchUpAnalytics;
import com.global.core.analytics.crashlytics.CrashlyticsLogger;
import com.global.core.injection.SchedulersProvider;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.CatchUpStreamModel;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.storage.db.IEpisodePlayerModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatchUpPlayerModel_Factory implements Factory<CatchUpPlayerModel> {
  /**
   * Providers are held rather than values, so each get() asks every provider again; whether that
   * yields a shared or a new object depends on how each binding is scoped.
   */
  private final Provider<CatchUpAnalytics> analyticsProvider;

  private final Provider<VariableUrlsProvider> variableUrlsProvider;

  private final Provider<CatchUpStreamModel> streamModelProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<IEpisodePlayerModel> episodePositionsModelProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<CrashlyticsLogger> crashlyticsLoggerProvider;

  private final Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider;

  /**
   * Only stores the nine providers in parameter order; nothing is fetched here, so building the
   * factory creates no dependencies.
   */
  public CatchUpPlayerModel_Factory(
      Provider<CatchUpAnalytics> analyticsProvider,
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<CatchUpStreamModel> streamModelProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IEpisodePlayerModel> episodePositionsModelProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider) {
    this.analyticsProvider = analyticsProvider;
    this.variableUrlsProvider = variableUrlsProvider;
    this.streamModelProvider = streamModelProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.episodePositionsModelProvider = episodePositionsModelProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.schedulersProvider = schedulersProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
    this.inAudioStreamAdsCoordinatorProvider = inAudioStreamAdsCoordinatorProvider;
  }

  @Override
  public CatchUpPlayerModel get() {
    // The model is constructed first and then filled field by field. Each inject call is a plain
    // assignment, so reordering them changes only the order in which providers are invoked.
    CatchUpPlayerModel instance = newInstance();
    CatchUpPlayerModel_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    CatchUpPlayerModel_MembersInjector.injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    CatchUpPlayerModel_MembersInjector.injectStreamModel(instance, streamModelProvider.get());
    CatchUpPlayerModel_MembersInjector.injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    CatchUpPlayerModel_MembersInjector.injectEpisodePositionsModel(instance, episodePositionsModelProvider.get());
    CatchUpPlayerModel_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    CatchUpPlayerModel_MembersInjector.injectSchedulers(instance, schedulersProvider.get());
    CatchUpPlayerModel_MembersInjector.injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    CatchUpPlayerModel_MembersInjector.injectInAudioStreamAdsCoordinator(instance, inAudioStreamAdsCoordinatorProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static CatchUpPlayerModel_Factory create(
      Provider<CatchUpAnalytics> analyticsProvider,
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<CatchUpStreamModel> streamModelProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IEpisodePlayerModel> episodePositionsModelProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider) {
    return new CatchUpPlayerModel_Factory(analyticsProvider, variableUrlsProvider, streamModelProvider, streamMultiplexerProvider, episodePositionsModelProvider, streamObservableProvider, schedulersProvider, crashlyticsLoggerProvider, inAudioStreamAdsCoordinatorProvider);
  }

  /**
   * Returns a model with none of its nine fields set; a caller using this directly must inject
   * them itself, for example through CatchUpPlayerModel_MembersInjector.
   */
  public static CatchUpPlayerModel newInstance() {
    return new CatchUpPlayerModel();
  }
}
