/*
 * Sets the nine injectable fields of an existing CatchUpPlayerModel. An instance built with the
 * nine providers fills all fields at once through injectMembers, which takes one value from each
 * provider and passes it to the matching static inject method. CatchUpPlayerModel_Factory.get()
 * also calls those static methods directly on a freshly constructed model. Each static method is a
 * single field assignment with no null check, so a provider that returns null leaves that field
 * null. Because the fields are written directly, they must be visible from this package.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatchUpPlayerModel_MembersInjector implements MembersInjector<CatchUpPlayerModel> {
  /**
   * One provider per injectable field of the model, queried only when injectMembers runs.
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
   * Stores the providers only; no value is obtained until injectMembers is called.
   */
  public CatchUpPlayerModel_MembersInjector(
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

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<CatchUpPlayerModel> create(
      Provider<CatchUpAnalytics> analyticsProvider,
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<CatchUpStreamModel> streamModelProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IEpisodePlayerModel> episodePositionsModelProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider) {
    return new CatchUpPlayerModel_MembersInjector(analyticsProvider, variableUrlsProvider, streamModelProvider, streamMultiplexerProvider, episodePositionsModelProvider, streamObservableProvider, schedulersProvider, crashlyticsLoggerProvider, inAudioStreamAdsCoordinatorProvider);
  }

  /**
   * Overwrites all nine fields on every call, so injecting the same model twice replaces each
   * dependency with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(CatchUpPlayerModel instance) {
    // Each provider's get() runs right before its assignment, so a provider that throws leaves the
    // earlier fields set and the later ones untouched.
    injectAnalytics(instance, analyticsProvider.get());
    injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    injectStreamModel(instance, streamModelProvider.get());
    injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    injectEpisodePositionsModel(instance, episodePositionsModelProvider.get());
    injectStreamObservable(instance, streamObservableProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    injectInAudioStreamAdsCoordinator(instance, inAudioStreamAdsCoordinatorProvider.get());
  }

  /**
   * Each static setter from here down writes one field of the same name, which lets one dependency
   * be injected without touching the others.
   */
  public static void injectAnalytics(CatchUpPlayerModel instance, CatchUpAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectVariableUrlsProvider(CatchUpPlayerModel instance,
      VariableUrlsProvider variableUrlsProvider) {
    instance.variableUrlsProvider = variableUrlsProvider;
  }

  public static void injectStreamModel(CatchUpPlayerModel instance, CatchUpStreamModel streamModel) {
    instance.streamModel = streamModel;
  }

  public static void injectStreamMultiplexer(CatchUpPlayerModel instance,
      IStreamMultiplexer streamMultiplexer) {
    instance.streamMultiplexer = streamMultiplexer;
  }

  public static void injectEpisodePositionsModel(CatchUpPlayerModel instance,
      IEpisodePlayerModel episodePositionsModel) {
    instance.episodePositionsModel = episodePositionsModel;
  }

  public static void injectStreamObservable(CatchUpPlayerModel instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectSchedulers(CatchUpPlayerModel instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectCrashlyticsLogger(CatchUpPlayerModel instance,
      CrashlyticsLogger crashlyticsLogger) {
    instance.crashlyticsLogger = crashlyticsLogger;
  }

  public static void injectInAudioStreamAdsCoordinator(CatchUpPlayerModel instance,
      InAudioStreamAdsCoordinator inAudioStreamAdsCoordinator) {
    instance.inAudioStreamAdsCoordinator = inAudioStreamAdsCoordinator;
  }
}
