/*
 * Builds LiveVideoPlayerModel objects for Dagger from nine dependency providers: the providers are
 * stored at construction, and each get() call resolves all nine and passes the results to the
 * model's constructor through newInstance. create offers the same wiring as the constructor behind
 * a static method, and newInstance builds a model straight from ready objects with no providers
 * involved. Nothing is resolved until get() runs, so a provider that fails or throws only surfaces
 * at that point.
 */
package com.global.brandhub.livevideo;

import com.global.brandhub.BrandHubAnalytics;
import com.global.brandhub.api.BrandHubSocketController;
import com.global.brandhub.lifecycle.SocketLifecycleRepository;
import com.global.core.analytics.crashlytics.CrashlyticsLogger;
import com.global.core.injection.SchedulersProvider;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveVideoPlayerModel_Factory implements Factory<LiveVideoPlayerModel> {
  /**
   * Each field holds a source, not a value; the dependency itself is fetched again on every get(),
   * and whether two fetches yield the same object is decided by the provider, not here.
   */
  private final Provider<VariableUrlsProvider> variableUrlsProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<CrashlyticsLogger> crashlyticsLoggerProvider;

  private final Provider<BrandHubAnalytics> analyticsProvider;

  private final Provider<BrandHubSocketController> socketControllerProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<SocketLifecycleRepository> lifecycleRepositoryProvider;

  public LiveVideoPlayerModel_Factory(
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<BrandHubAnalytics> analyticsProvider,
      Provider<BrandHubSocketController> socketControllerProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<SocketLifecycleRepository> lifecycleRepositoryProvider) {
    // The constructor only stores the nine providers without calling them, so a null provider is
    // accepted here and only causes a NullPointerException later when get() dereferences it.
    this.variableUrlsProvider = variableUrlsProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.schedulersProvider = schedulersProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.socketControllerProvider = socketControllerProvider;
    this.localizationModelProvider = localizationModelProvider;
    this.lifecycleRepositoryProvider = lifecycleRepositoryProvider;
  }

  @Override
  public LiveVideoPlayerModel get() {
    // Providers are queried left to right in constructor-parameter order, one get() apiece, and a
    // new LiveVideoPlayerModel is created on every call, so this factory itself never caches the
    // model.
    return newInstance(variableUrlsProvider.get(), streamMultiplexerProvider.get(), streamObservableProvider.get(), schedulersProvider.get(), crashlyticsLoggerProvider.get(), analyticsProvider.get(), socketControllerProvider.get(), localizationModelProvider.get(), lifecycleRepositoryProvider.get());
  }

  public static LiveVideoPlayerModel_Factory create(
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<BrandHubAnalytics> analyticsProvider,
      Provider<BrandHubSocketController> socketControllerProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<SocketLifecycleRepository> lifecycleRepositoryProvider) {
    // Wraps the same nine providers in a new factory; nothing is resolved until get() is called on
    // it.
    return new LiveVideoPlayerModel_Factory(variableUrlsProvider, streamMultiplexerProvider, streamObservableProvider, schedulersProvider, crashlyticsLoggerProvider, analyticsProvider, socketControllerProvider, localizationModelProvider, lifecycleRepositoryProvider);
  }

  public static LiveVideoPlayerModel newInstance(VariableUrlsProvider variableUrlsProvider,
      IStreamMultiplexer streamMultiplexer, IStreamObservable streamObservable,
      SchedulersProvider schedulersProvider, CrashlyticsLogger crashlyticsLogger,
      BrandHubAnalytics analytics, BrandHubSocketController socketController,
      ILocalizationModel localizationModel, SocketLifecycleRepository lifecycleRepository) {
    // Values are passed positionally, so the argument order here must match the
    // LiveVideoPlayerModel constructor's parameter order.
    return new LiveVideoPlayerModel(variableUrlsProvider, streamMultiplexer, streamObservable, schedulersProvider, crashlyticsLogger, analytics, socketController, localizationModel, lifecycleRepository);
  }
}
