/*
 * Fills the nine injected fields of an existing PodcastPlayerModel. An injector instance holds one
 * Provider per field, and injectMembers resolves each one and passes it to the matching static
 * setter. PodcastPlayerModel_Factory calls those same setters right after construction, so a model
 * built by the factory and one injected here end up wired the same way. Each setter is a direct
 * field write with no checks, so the model's fields must be reachable from this package and can be
 * overwritten by a later injection.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodcastPlayerModel_MembersInjector implements MembersInjector<PodcastPlayerModel> {
  private final Provider<PodcastsAnalytics> analyticsProvider;

  private final Provider<VariableUrlsProvider> variableUrlsProvider;

  private final Provider<PodcastStreamModel> streamModelProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<IEpisodePlayerModel> episodePositionsModelProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<CrashlyticsLogger> crashlyticsLoggerProvider;

  private final Provider<PodcastUrlBuilder> podcastUrlBuilderProvider;

  public PodcastPlayerModel_MembersInjector(Provider<PodcastsAnalytics> analyticsProvider,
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

  /**
   * Returns the injector behind the MembersInjector interface. This lets a caller fill in a
   * PodcastPlayerModel it constructed itself with the same nine dependencies the factory would
   * supply.
   */
  public static MembersInjector<PodcastPlayerModel> create(
      Provider<PodcastsAnalytics> analyticsProvider,
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<PodcastStreamModel> streamModelProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IEpisodePlayerModel> episodePositionsModelProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<PodcastUrlBuilder> podcastUrlBuilderProvider) {
    return new PodcastPlayerModel_MembersInjector(analyticsProvider, variableUrlsProvider, streamModelProvider, streamMultiplexerProvider, episodePositionsModelProvider, streamObservableProvider, schedulersProvider, crashlyticsLoggerProvider, podcastUrlBuilderProvider);
  }

  @Override
  public void injectMembers(PodcastPlayerModel instance) {
    // Every call resolves all nine providers again and overwrites the fields, so injecting twice
    // replaces the earlier values. The order matches the factory's get, so a provider that throws
    // stops injection at the same point on either path.
    injectAnalytics(instance, analyticsProvider.get());
    injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    injectStreamModel(instance, streamModelProvider.get());
    injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    injectEpisodePositionsModel(instance, episodePositionsModelProvider.get());
    injectStreamObservable(instance, streamObservableProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    injectPodcastUrlBuilder(instance, podcastUrlBuilderProvider.get());
  }

  public static void injectAnalytics(PodcastPlayerModel instance, PodcastsAnalytics analytics) {
    // A direct write with no null check, so passing null clears the field.
    instance.analytics = analytics;
  }

  public static void injectVariableUrlsProvider(PodcastPlayerModel instance,
      VariableUrlsProvider variableUrlsProvider) {
    instance.variableUrlsProvider = variableUrlsProvider;
  }

  public static void injectStreamModel(PodcastPlayerModel instance, PodcastStreamModel streamModel) {
    // Replaces any stream model the instance already held; the model sees only the most recent
    // reference passed in.
    instance.streamModel = streamModel;
  }

  public static void injectStreamMultiplexer(PodcastPlayerModel instance,
      IStreamMultiplexer streamMultiplexer) {
    instance.streamMultiplexer = streamMultiplexer;
  }

  public static void injectEpisodePositionsModel(PodcastPlayerModel instance,
      IEpisodePlayerModel episodePositionsModel) {
    // Stores the shared reference, not a copy, so changes made through that episode player model
    // elsewhere are visible to this model.
    instance.episodePositionsModel = episodePositionsModel;
  }

  public static void injectStreamObservable(PodcastPlayerModel instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectSchedulers(PodcastPlayerModel instance, SchedulersProvider schedulers) {
    // Static so that the factory can call it without creating an injector instance.
    instance.schedulers = schedulers;
  }

  public static void injectCrashlyticsLogger(PodcastPlayerModel instance,
      CrashlyticsLogger crashlyticsLogger) {
    instance.crashlyticsLogger = crashlyticsLogger;
  }

  public static void injectPodcastUrlBuilder(PodcastPlayerModel instance,
      PodcastUrlBuilder podcastUrlBuilder) {
    // The last field written by injectMembers; only after this call is every injected field of the
    // model set.
    instance.podcastUrlBuilder = podcastUrlBuilder;
  }
}
