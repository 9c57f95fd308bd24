/*
 * Builds PlaylistPlayerModel instances for dependency injection. The model is created with its
 * no-arg constructor, and then each dependency is fetched from its Provider and written into the
 * model's fields through the static setters of PlaylistPlayerModel_MembersInjector. The providers
 * are captured once at construction, and every get() call pulls fresh values from all of them, so
 * whether dependencies are shared between models depends on how each Provider is scoped. create is
 * the static entry point that the injection graph uses, and newInstance exposes bare construction
 * without injection.
 */
package com.sylerio.guacamole.playback.mood.models;

import com.global.core.NielsenProvider;
import com.global.core.injection.SchedulersProvider;
import com.global.core.location.GetLastKnownLocationInteractor;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.corecontracts.error.rx.IRetryHandler;
import com.global.error.rx2.RetryHandler;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.playlists.PlaylistsAnalytics;
import com.sylerio.guacamole.analytics.InstallationIdProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistPlayerModel_Factory implements Factory<PlaylistPlayerModel> {
  /**
   * One Provider per injected field of the model, in the same order as the MembersInjector; each
   * is resolved lazily inside get(), not here.
   */
  private final Provider<VariableUrlsProvider> variableUrlsProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<InstallationIdProvider> installationIdProvider;

  private final Provider<PlaylistsAnalytics> analyticsProvider;

  private final Provider<PlaylistsApi> playlistsApiProvider;

  private final Provider<RetryHandler> rx2RetryHandlerProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider;

  private final Provider<NielsenProvider> nielsenProvider;

  private final Provider<GetLastKnownLocationInteractor> lastKnownLocationInteractorProvider;

  /**
   * Only stores the providers; nothing is resolved yet, so building the factory does not build any
   * dependency.
   */
  public PlaylistPlayerModel_Factory(Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<InstallationIdProvider> installationIdProvider,
      Provider<PlaylistsAnalytics> analyticsProvider, Provider<PlaylistsApi> playlistsApiProvider,
      Provider<RetryHandler> rx2RetryHandlerProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
      Provider<NielsenProvider> nielsenProvider,
      Provider<GetLastKnownLocationInteractor> lastKnownLocationInteractorProvider) {
    this.variableUrlsProvider = variableUrlsProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.schedulersProvider = schedulersProvider;
    this.installationIdProvider = installationIdProvider;
    this.analyticsProvider = analyticsProvider;
    this.playlistsApiProvider = playlistsApiProvider;
    this.rx2RetryHandlerProvider = rx2RetryHandlerProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.inAudioStreamAdsCoordinatorProvider = inAudioStreamAdsCoordinatorProvider;
    this.nielsenProvider = nielsenProvider;
    this.lastKnownLocationInteractorProvider = lastKnownLocationInteractorProvider;
  }

  /**
   * Construction and injection are separate steps: the model exists with null fields until the
   * setters below have run, so code in its constructor cannot rely on injected dependencies.
   */
  @Override
  public PlaylistPlayerModel get() {
    PlaylistPlayerModel instance = newInstance();
    // Each line calls Provider.get() once per model, so an unscoped provider yields a new
    // dependency for every model this factory builds.
    PlaylistPlayerModel_MembersInjector.injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    PlaylistPlayerModel_MembersInjector.injectRetryHandler(instance, retryHandlerProvider.get());
    PlaylistPlayerModel_MembersInjector.injectSchedulersProvider(instance, schedulersProvider.get());
    PlaylistPlayerModel_MembersInjector.injectInstallationIdProvider(instance, installationIdProvider.get());
    PlaylistPlayerModel_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PlaylistPlayerModel_MembersInjector.injectPlaylistsApi(instance, playlistsApiProvider.get());
    PlaylistPlayerModel_MembersInjector.injectRx2RetryHandler(instance, rx2RetryHandlerProvider.get());
    PlaylistPlayerModel_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    PlaylistPlayerModel_MembersInjector.injectInAudioStreamAdsCoordinator(instance, inAudioStreamAdsCoordinatorProvider.get());
    // The NielsenProvider lands in the model's field named nielsen, not in a field named after the
    // provider type.
    PlaylistPlayerModel_MembersInjector.injectNielsen(instance, nielsenProvider.get());
    PlaylistPlayerModel_MembersInjector.injectLastKnownLocationInteractor(instance, lastKnownLocationInteractorProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same eleven providers in the same order;
   * swapping two providers of compatible types would inject them into the wrong fields.
   */
  public static PlaylistPlayerModel_Factory create(
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<InstallationIdProvider> installationIdProvider,
      Provider<PlaylistsAnalytics> analyticsProvider, Provider<PlaylistsApi> playlistsApiProvider,
      Provider<RetryHandler> rx2RetryHandlerProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
      Provider<NielsenProvider> nielsenProvider,
      Provider<GetLastKnownLocationInteractor> lastKnownLocationInteractorProvider) {
    return new PlaylistPlayerModel_Factory(variableUrlsProvider, retryHandlerProvider, schedulersProvider, installationIdProvider, analyticsProvider, playlistsApiProvider, rx2RetryHandlerProvider, streamObservableProvider, inAudioStreamAdsCoordinatorProvider, nielsenProvider, lastKnownLocationInteractorProvider);
  }

  /**
   * Returns a model with no dependencies set; callers that use this directly must inject the
   * members themselves before using the model.
   */
  public static PlaylistPlayerModel newInstance() {
    return new PlaylistPlayerModel();
  }
}
