/*
 * Injects dependencies into an existing PlaylistPlayerModel by assigning its fields directly.
 * Eleven Providers are captured once, and injectMembers resolves each of them and hands the value
 * to a matching static setter. The same static setters are reused by PlaylistPlayerModel_Factory,
 * so both the factory path and the members-injection path write the fields in the same way and in
 * the same order. The fields being assigned must stay visible to this package, because the setters
 * write them without going through any accessor.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistPlayerModel_MembersInjector implements MembersInjector<PlaylistPlayerModel> {
  /**
   * Providers listed in the same order as the constructor parameters and the setter calls in
   * injectMembers.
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
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public PlaylistPlayerModel_MembersInjector(Provider<VariableUrlsProvider> variableUrlsProvider,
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
   * Returns the injector as the MembersInjector interface, so callers depend only on injectMembers
   * and not on this concrete class.
   */
  public static MembersInjector<PlaylistPlayerModel> create(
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
    return new PlaylistPlayerModel_MembersInjector(variableUrlsProvider, retryHandlerProvider, schedulersProvider, installationIdProvider, analyticsProvider, playlistsApiProvider, rx2RetryHandlerProvider, streamObservableProvider, inAudioStreamAdsCoordinatorProvider, nielsenProvider, lastKnownLocationInteractorProvider);
  }

  /**
   * Fills every field of an already-built model; calling it again overwrites each field with
   * whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(PlaylistPlayerModel instance) {
    injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    // Two retry handlers of different types are kept in separate fields: this one is the
    // IRetryHandler, and the RetryHandler from the rx2 package is injected further down.
    injectRetryHandler(instance, retryHandlerProvider.get());
    injectSchedulersProvider(instance, schedulersProvider.get());
    injectInstallationIdProvider(instance, installationIdProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPlaylistsApi(instance, playlistsApiProvider.get());
    injectRx2RetryHandler(instance, rx2RetryHandlerProvider.get());
    injectStreamObservable(instance, streamObservableProvider.get());
    injectInAudioStreamAdsCoordinator(instance, inAudioStreamAdsCoordinatorProvider.get());
    injectNielsen(instance, nielsenProvider.get());
    injectLastKnownLocationInteractor(instance, lastKnownLocationInteractorProvider.get());
  }

  /**
   * Each static setter writes one field directly and checks nothing, so a null from a provider is
   * stored as null.
   */
  public static void injectVariableUrlsProvider(PlaylistPlayerModel instance,
      VariableUrlsProvider variableUrlsProvider) {
    instance.variableUrlsProvider = variableUrlsProvider;
  }

  /**
   * Sets the IRetryHandler field, distinct from rx2RetryHandler below.
   */
  public static void injectRetryHandler(PlaylistPlayerModel instance,
      IRetryHandler retryHandler) {
    instance.retryHandler = retryHandler;
  }

  public static void injectSchedulersProvider(PlaylistPlayerModel instance,
      SchedulersProvider schedulersProvider) {
    instance.schedulersProvider = schedulersProvider;
  }

  /**
   * The model receives the InstallationIdProvider itself rather than an id, so the id is read
   * whenever the model asks for it.
   */
  public static void injectInstallationIdProvider(PlaylistPlayerModel instance,
      InstallationIdProvider installationIdProvider) {
    instance.installationIdProvider = installationIdProvider;
  }

  /**
   * Writes the PlaylistsAnalytics instance into the field named analytics.
   */
  public static void injectAnalytics(PlaylistPlayerModel instance, PlaylistsAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPlaylistsApi(PlaylistPlayerModel instance, PlaylistsApi playlistsApi) {
    instance.playlistsApi = playlistsApi;
  }

  /**
   * Sets the RetryHandler from the rx2 package, separate from the IRetryHandler assigned by
   * injectRetryHandler.
   */
  public static void injectRx2RetryHandler(PlaylistPlayerModel instance,
      RetryHandler rx2RetryHandler) {
    instance.rx2RetryHandler = rx2RetryHandler;
  }

  /**
   * Sets the IStreamObservable field; like every setter here, it replaces any value already
   * present.
   */
  public static void injectStreamObservable(PlaylistPlayerModel instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectInAudioStreamAdsCoordinator(PlaylistPlayerModel instance,
      InAudioStreamAdsCoordinator inAudioStreamAdsCoordinator) {
    instance.inAudioStreamAdsCoordinator = inAudioStreamAdsCoordinator;
  }

  /**
   * The parameter type is NielsenProvider, but the field it fills is named nielsen.
   */
  public static void injectNielsen(PlaylistPlayerModel instance, NielsenProvider nielsen) {
    instance.nielsen = nielsen;
  }

  /**
   * Last setter called by injectMembers and by the factory; it sets the field holding the
   * interactor for the last known location.
   */
  public static void injectLastKnownLocationInteractor(PlaylistPlayerModel instance,
      GetLastKnownLocationInteractor lastKnownLocationInteractor) {
    instance.lastKnownLocationInteractor = lastKnownLocationInteractor;
  }
}
