/*
 * Fills the @Inject fields of an existing LiveTracklistModel. Each of the ten providers supplies
 * one field, and injectMembers reads every provider and passes each value to a static setter that
 * assigns the field directly. The setters are public and static so LiveTracklistModel_Factory can
 * reuse them after constructing an instance. They rely on the fields being package-private and in
 * this same package.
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so one injector can fill many instances, and each fill asks
 * the providers again.
 */
public final class LiveTracklistModel_MembersInjector implements MembersInjector<LiveTracklistModel> {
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
   * Stores the providers in the same order in which injectMembers runs the setters.
   */
  public LiveTracklistModel_MembersInjector(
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

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers. The providers are not read until that call.
   */
  public static MembersInjector<LiveTracklistModel> create(
      Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider,
      Provider<TrackDetailsModel> mTrackDetailsModelProvider, Provider<Brand> mBrandProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<MetadataModel> mMetadataModelProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<IRetryHandler> mRetryHandlerProvider,
      Provider<IObitModeModel> mObitModeModelProvider,
      Provider<VerificationApi> mVerificationApiProvider,
      Provider<IPlaybackTargetObservable> playbackTargetObservableProvider) {
    return new LiveTracklistModel_MembersInjector(mEpisodeTrackInfoFactoryProvider, mTrackDetailsModelProvider, mBrandProvider, mStreamObservableProvider, mMetadataModelProvider, mLocalizationModelProvider, mRetryHandlerProvider, mObitModeModelProvider, mVerificationApiProvider, playbackTargetObservableProvider);
  }

  /**
   * Overwrites all ten fields on every call, including any that are already set, so a second call
   * replaces each dependency with whatever the providers return that time. If a provider throws,
   * the fields set before it keep their new values and those after it stay untouched.
   */
  @Override
  public void injectMembers(LiveTracklistModel instance) {
    injectMEpisodeTrackInfoFactory(instance, mEpisodeTrackInfoFactoryProvider.get());
    injectMTrackDetailsModel(instance, mTrackDetailsModelProvider.get());
    injectMBrand(instance, mBrandProvider.get());
    injectMStreamObservable(instance, mStreamObservableProvider.get());
    injectMMetadataModel(instance, mMetadataModelProvider.get());
    injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    injectMRetryHandler(instance, mRetryHandlerProvider.get());
    injectMObitModeModel(instance, mObitModeModelProvider.get());
    injectMVerificationApi(instance, mVerificationApiProvider.get());
    injectPlaybackTargetObservable(instance, playbackTargetObservableProvider.get());
  }

  /**
   * Each setter stores its argument as it is, null included. Nothing is checked here, so a bad
   * value only shows up when the model uses that field.
   */
  public static void injectMEpisodeTrackInfoFactory(LiveTracklistModel instance,
      EpisodeTrackInfoFactory mEpisodeTrackInfoFactory) {
    instance.mEpisodeTrackInfoFactory = mEpisodeTrackInfoFactory;
  }

  public static void injectMTrackDetailsModel(LiveTracklistModel instance,
      TrackDetailsModel mTrackDetailsModel) {
    instance.mTrackDetailsModel = mTrackDetailsModel;
  }

  /**
   * The tracklist stream reads mBrand inside its lambdas each time it checks a stream status or
   * fetches localization details, so replacing it later changes those checks.
   */
  public static void injectMBrand(LiveTracklistModel instance, Brand mBrand) {
    instance.mBrand = mBrand;
  }

  public static void injectMStreamObservable(LiveTracklistModel instance,
      IStreamObservable mStreamObservable) {
    // mStreamObservable and mMetadataModel are read only once, when getTracklist first builds the
    // stream, so replacing them afterwards has no effect on that stream.
    instance.mStreamObservable = mStreamObservable;
  }

  public static void injectMMetadataModel(LiveTracklistModel instance,
      MetadataModel mMetadataModel) {
    instance.mMetadataModel = mMetadataModel;
  }

  public static void injectMLocalizationModel(LiveTracklistModel instance,
      ILocalizationModel mLocalizationModel) {
    instance.mLocalizationModel = mLocalizationModel;
  }

  public static void injectMRetryHandler(LiveTracklistModel instance,
      IRetryHandler mRetryHandler) {
    // mRetryHandler is handed to retryWhen when the stream is built, so the existing stream never
    // sees a later replacement.
    instance.mRetryHandler = mRetryHandler;
  }

  public static void injectMObitModeModel(LiveTracklistModel instance,
      IObitModeModel mObitModeModel) {
    instance.mObitModeModel = mObitModeModel;
  }

  public static void injectMVerificationApi(LiveTracklistModel instance,
      VerificationApi mVerificationApi) {
    instance.mVerificationApi = mVerificationApi;
  }

  public static void injectPlaybackTargetObservable(LiveTracklistModel instance,
      IPlaybackTargetObservable playbackTargetObservable) {
    instance.playbackTargetObservable = playbackTargetObservable;
  }
}
