/*
 * Produces fully wired PodcastPlayerModel instances. get calls the no-argument constructor and
 * then fills nine fields through the static setters of PodcastPlayerModel_MembersInjector:
 * analytics, variable URLs, the podcast stream model, the stream multiplexer, the episode player
 * model, the stream observable, schedulers, the crash logger and the URL builder. Every Provider
 * is resolved only when get runs, so the factory holds no model state of its own. Each call
 * constructs a new PodcastPlayerModel object, although the dependencies inside it may be shared,
 * depending on how their providers are scoped.
 */
package com.global.podcasts.playback.player;

import com.global.core.analytics.crashlytics.CrashlyticsLogger;
import com.global.core.injection.SchedulersProvider;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.playback.streams.PodcastStreamModel;
import com.global.guacamole.storage.db.IEpisodePlayerModel;
import com.global.podcasts.PodcastsAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastPlayerModel_Factory implements Factory<PodcastPlayerModel> {
  private final Provider<PodcastsAnalytics> analyticsProvider;

  private final Provider<VariableUrlsProvider> variableUrlsProvider;

  /**
   * Resolved anew on each get, so the model receives whatever PodcastStreamModel the bound
   * provider returns at that moment.
   */
  private final Provider<PodcastStreamModel> streamModelProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<IEpisodePlayerModel> episodePositionsModelProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<CrashlyticsLogger> crashlyticsLoggerProvider;

  private final Provider<PodcastUrlBuilder> podcastUrlBuilderProvider;

  public PodcastPlayerModel_Factory(Provider<PodcastsAnalytics> analyticsProvider,
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<PodcastStreamModel> streamModelProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IEpisodePlayerModel> episodePositionsModelProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<PodcastUrlBuilder> podcastUrlBuilderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.variableUrlsProvider = variableUrlsProvider;
    this.streamModelProvider = streamModelProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.episodePositionsModelProvider = episodePositionsModelProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.schedulersProvider = schedulersProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
    this.podcastUrlBuilderProvider = podcastUrlBuilderProvider;
  }

  @Override
  public PodcastPlayerModel get() {
    // The constructor runs before injection, so nothing in it can rely on the nine fields set
    // below.
    PodcastPlayerModel instance = newInstance();
    // Providers are resolved in the order shown. If one throws, the fields before it are set on an
    // instance that is then dropped, and the providers after it are never called.
    PodcastPlayerModel_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PodcastPlayerModel_MembersInjector.injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    PodcastPlayerModel_MembersInjector.injectStreamModel(instance, streamModelProvider.get());
    PodcastPlayerModel_MembersInjector.injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    PodcastPlayerModel_MembersInjector.injectEpisodePositionsModel(instance, episodePositionsModelProvider.get());
    PodcastPlayerModel_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    PodcastPlayerModel_MembersInjector.injectSchedulers(instance, schedulersProvider.get());
    PodcastPlayerModel_MembersInjector.injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    // The URL builder is written last. Until get returns, some of the model's fields may still be
    // null, so the instance must not be used before then.
    PodcastPlayerModel_MembersInjector.injectPodcastUrlBuilder(instance, podcastUrlBuilderProvider.get());
    return instance;
  }

  public static PodcastPlayerModel_Factory create(Provider<PodcastsAnalytics> analyticsProvider,
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<PodcastStreamModel> streamModelProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IEpisodePlayerModel> episodePositionsModelProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<PodcastUrlBuilder> podcastUrlBuilderProvider) {
    return new PodcastPlayerModel_Factory(analyticsProvider, variableUrlsProvider, streamModelProvider, streamMultiplexerProvider, episodePositionsModelProvider, streamObservableProvider, schedulersProvider, crashlyticsLoggerProvider, podcastUrlBuilderProvider);
  }

  public static PodcastPlayerModel newInstance() {
    // Bare construction for callers that wire the fields themselves, for example through
    // PodcastPlayerModel_MembersInjector.injectMembers.
    return new PodcastPlayerModel();
  }
}
