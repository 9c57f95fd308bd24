/*
 * Builds LiveTracklistModel by field injection rather than through constructor arguments. get()
 * first creates a bare instance through the no-argument constructor. It then pulls a value from
 * each of the ten providers and writes it into the matching field through the static setters on
 * LiveTracklistModel_MembersInjector. create wires the factory from providers, and newInstance
 * exposes the bare construction step.
 */
package com.sylerio.guacamole.playback.live.models;

import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.corecontracts.error.rx.IRetryHandler;
import com.global.corecontracts.playback.IPlaybackTargetObservable;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.verification.VerificationApi;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.global.myradio.models.IObitModeModel;
import com.sylerio.audioservice.metadata.MetadataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveTracklistModel_Factory implements Factory<LiveTracklistModel> {
  private final Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider;

  private final Provider<TrackDetailsModel> mTrackDetailsModelProvider;

  private final Provider<Brand> mBrandProvider;

  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<MetadataModel> mMetadataModelProvider;

  private final Provider<ILocalizationModel> mLocalizationModelProvider;

  private final Provider<IRetryHandler> mRetryHandlerProvider;

  private final Provider<IObitModeModel> mObitModeModelProvider;

  private final Provider<VerificationApi> mVerificationApiProvider;

  private final Provider<IPlaybackTargetObservable> playbackTargetObservableProvider;

  /**
   * Only stores the providers; no value is requested until get() runs.
   */
  public LiveTracklistModel_Factory(
      Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider,
      Provider<TrackDetailsModel> mTrackDetailsModelProvider, Provider<Brand> mBrandProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<MetadataModel> mMetadataModelProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<IRetryHandler> mRetryHandlerProvider,
      Provider<IObitModeModel> mObitModeModelProvider,
      Provider<VerificationApi> mVerificationApiProvider,
      Provider<IPlaybackTargetObservable> playbackTargetObservableProvider) {
    this.mEpisodeTrackInfoFactoryProvider = mEpisodeTrackInfoFactoryProvider;
    this.mTrackDetailsModelProvider = mTrackDetailsModelProvider;
    this.mBrandProvider = mBrandProvider;
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.mMetadataModelProvider = mMetadataModelProvider;
    this.mLocalizationModelProvider = mLocalizationModelProvider;
    this.mRetryHandlerProvider = mRetryHandlerProvider;
    this.mObitModeModelProvider = mObitModeModelProvider;
    this.mVerificationApiProvider = mVerificationApiProvider;
    this.playbackTargetObservableProvider = playbackTargetObservableProvider;
  }

  @Override
  public LiveTracklistModel get() {
    // The instance starts with every injected field null, so it must not be used until the setters
    // below have run. Calling getTracklist on a half-filled instance would reach those null fields
    // when it builds its stream.
    LiveTracklistModel instance = newInstance();
    // The factory caches nothing, so each call to get() yields a new LiveTracklistModel. Each
    // provider's get() may return a new or a shared object depending on that provider's scope.
    LiveTracklistModel_MembersInjector.injectMEpisodeTrackInfoFactory(instance, mEpisodeTrackInfoFactoryProvider.get());
    LiveTracklistModel_MembersInjector.injectMTrackDetailsModel(instance, mTrackDetailsModelProvider.get());
    LiveTracklistModel_MembersInjector.injectMBrand(instance, mBrandProvider.get());
    LiveTracklistModel_MembersInjector.injectMStreamObservable(instance, mStreamObservableProvider.get());
    LiveTracklistModel_MembersInjector.injectMMetadataModel(instance, mMetadataModelProvider.get());
    LiveTracklistModel_MembersInjector.injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    LiveTracklistModel_MembersInjector.injectMRetryHandler(instance, mRetryHandlerProvider.get());
    LiveTracklistModel_MembersInjector.injectMObitModeModel(instance, mObitModeModelProvider.get());
    LiveTracklistModel_MembersInjector.injectMVerificationApi(instance, mVerificationApiProvider.get());
    LiveTracklistModel_MembersInjector.injectPlaybackTargetObservable(instance, playbackTargetObservableProvider.get());
    // Returned only after all ten fields are set.
    return instance;
  }

  /**
   * Wraps the providers without reading them, and the returned factory can serve any number of
   * get() calls.
   */
  public static LiveTracklistModel_Factory create(
      Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider,
      Provider<TrackDetailsModel> mTrackDetailsModelProvider, Provider<Brand> mBrandProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<MetadataModel> mMetadataModelProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<IRetryHandler> mRetryHandlerProvider,
      Provider<IObitModeModel> mObitModeModelProvider,
      Provider<VerificationApi> mVerificationApiProvider,
      Provider<IPlaybackTargetObservable> playbackTargetObservableProvider) {
    return new LiveTracklistModel_Factory(mEpisodeTrackInfoFactoryProvider, mTrackDetailsModelProvider, mBrandProvider, mStreamObservableProvider, mMetadataModelProvider, mLocalizationModelProvider, mRetryHandlerProvider, mObitModeModelProvider, mVerificationApiProvider, playbackTargetObservableProvider);
  }

  /**
   * Returns a model with no dependencies set. A caller using it directly has to fill the fields
   * itself, for example through LiveTracklistModel_MembersInjector.injectMembers.
   */
  public static LiveTracklistModel newInstance() {
    return new LiveTracklistModel();
  }
}
