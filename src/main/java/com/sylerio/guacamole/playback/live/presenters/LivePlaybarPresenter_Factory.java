/*
 * Builds a fully wired LivePlaybarPresenter for Dagger in two stages: it constructs the presenter
 * with no arguments, then fills its fields one at a time. The constructor or create() receives
 * fifteen javax.inject Providers and keeps them. Each call to get() creates a new presenter and
 * then calls each Provider once. Each value is handed to the matching static setter on
 * LivePlaybarPresenter_MembersInjector, so this class and that one must list the same dependencies
 * in the same order.
 */
package com.sylerio.guacamole.playback.live.presenters;

import com.global.core.analytics.AnalyticsLogger;
import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.corecontracts.error.rx.IRetryHandler;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.MyRadioComplianceModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.injection.MyRadioParameterProvider;
import com.sylerio.guacamole.live.models.LiveTrackInfoModel;
import com.sylerio.guacamole.playback.live.models.HeroTransitionModel;
import com.sylerio.guacamole.playback.live.models.IObitModeMessageModel;
import com.sylerio.guacamole.utils.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivePlaybarPresenter_Factory implements Factory<LivePlaybarPresenter> {
  /**
   * One Provider per injected presenter field; they are kept unopened so that every get() call
   * asks each Provider again, and this class itself caches nothing between calls.
   */
  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<ITracklistObservable> tracklistProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<Brand> brandProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<LiveTrackInfoModel> trackInfoModelProvider;

  private final Provider<MyRadioParameterProvider> myRadioParameterProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<HeroTransitionModel> heroTransitionModelProvider;

  private final Provider<MyRadioComplianceModel> myRadioComplianceModelProvider;

  private final Provider<IObitModeMessageModel> obitModeMessageModelProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<MyRadioAnalytics> myRadioAnalyticsProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  /**
   * Argument order matters to callers of create(), but each parameter has a distinct Provider type
   * argument, so passing two of them in swapped positions fails to compile rather than wiring the
   * wrong field.
   */
  public LivePlaybarPresenter_Factory(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<ITracklistObservable> tracklistProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<Brand> brandProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LiveTrackInfoModel> trackInfoModelProvider,
      Provider<MyRadioParameterProvider> myRadioParameterProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<HeroTransitionModel> heroTransitionModelProvider,
      Provider<MyRadioComplianceModel> myRadioComplianceModelProvider,
      Provider<IObitModeMessageModel> obitModeMessageModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<MyRadioAnalytics> myRadioAnalyticsProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider) {
    this.streamObservableProvider = streamObservableProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.tracklistProvider = tracklistProvider;
    this.localizationModelProvider = localizationModelProvider;
    this.brandProvider = brandProvider;
    this.resourceProvider = resourceProvider;
    this.trackInfoModelProvider = trackInfoModelProvider;
    this.myRadioParameterProvider = myRadioParameterProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.heroTransitionModelProvider = heroTransitionModelProvider;
    this.myRadioComplianceModelProvider = myRadioComplianceModelProvider;
    this.obitModeMessageModelProvider = obitModeMessageModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.myRadioAnalyticsProvider = myRadioAnalyticsProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
  }

  /**
   * The Factory contract; each call returns a separate presenter, and whether its dependencies are
   * shared with earlier presenters depends only on what each Provider returns.
   */
  @Override
  public LivePlaybarPresenter get() {
    // The presenter starts with all fifteen injected fields at their Java defaults (null for these
    // reference types), so nothing may use it until the assignments below finish.
    LivePlaybarPresenter instance = newInstance();
    // Each line calls a Provider's get() and stores the result immediately, so Providers run in
    // this listed order; if one throws, the exception leaves get() and the half-filled presenter
    // is never returned.
    LivePlaybarPresenter_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    LivePlaybarPresenter_MembersInjector.injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    LivePlaybarPresenter_MembersInjector.injectTracklistProvider(instance, tracklistProvider.get());
    LivePlaybarPresenter_MembersInjector.injectLocalizationModel(instance, localizationModelProvider.get());
    LivePlaybarPresenter_MembersInjector.injectBrand(instance, brandProvider.get());
    LivePlaybarPresenter_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
    LivePlaybarPresenter_MembersInjector.injectTrackInfoModel(instance, trackInfoModelProvider.get());
    LivePlaybarPresenter_MembersInjector.injectMyRadioParameterProvider(instance, myRadioParameterProvider.get());
    LivePlaybarPresenter_MembersInjector.injectRetryHandler(instance, retryHandlerProvider.get());
    LivePlaybarPresenter_MembersInjector.injectHeroTransitionModel(instance, heroTransitionModelProvider.get());
    LivePlaybarPresenter_MembersInjector.injectMyRadioComplianceModel(instance, myRadioComplianceModelProvider.get());
    LivePlaybarPresenter_MembersInjector.injectObitModeMessageModel(instance, obitModeMessageModelProvider.get());
    LivePlaybarPresenter_MembersInjector.injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    LivePlaybarPresenter_MembersInjector.injectMyRadioAnalytics(instance, myRadioAnalyticsProvider.get());
    LivePlaybarPresenter_MembersInjector.injectFeaturesConfigModel(instance, featuresConfigModelProvider.get());
    // The presenter has now been fully wired: all fifteen fields are assigned, with no null check
    // applied to any value.
    return instance;
  }

  /**
   * A static entry point equivalent to the constructor, taking the same fifteen Providers in the
   * same order and doing no other work.
   */
  public static LivePlaybarPresenter_Factory create(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<ITracklistObservable> tracklistProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<Brand> brandProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LiveTrackInfoModel> trackInfoModelProvider,
      Provider<MyRadioParameterProvider> myRadioParameterProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<HeroTransitionModel> heroTransitionModelProvider,
      Provider<MyRadioComplianceModel> myRadioComplianceModelProvider,
      Provider<IObitModeMessageModel> obitModeMessageModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<MyRadioAnalytics> myRadioAnalyticsProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider) {
    return new LivePlaybarPresenter_Factory(streamObservableProvider, streamMultiplexerProvider, tracklistProvider, localizationModelProvider, brandProvider, resourceProvider, trackInfoModelProvider, myRadioParameterProvider, retryHandlerProvider, heroTransitionModelProvider, myRadioComplianceModelProvider, obitModeMessageModelProvider, analyticsLoggerProvider, myRadioAnalyticsProvider, featuresConfigModelProvider);
  }

  /**
   * Kept separate from get() so callers can obtain a bare presenter; its fields stay unset until
   * LivePlaybarPresenter_MembersInjector.injectMembers or the individual inject methods are
   * applied.
   */
  public static LivePlaybarPresenter newInstance() {
    return new LivePlaybarPresenter();
  }
}
