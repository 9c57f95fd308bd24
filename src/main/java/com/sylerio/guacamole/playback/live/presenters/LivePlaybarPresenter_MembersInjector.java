/*
 * Assigns the injectable fields of a LivePlaybarPresenter that already exists, by writing each
 * field directly. An instance made with create() or the constructor holds fifteen Providers.
 * injectMembers then takes one value from each Provider and passes it to a static single-field
 * setter. LivePlaybarPresenter_Factory calls those same setters after constructing a presenter, so
 * both paths fill the fields the same way. Adding or removing a dependency means changing the
 * fields, the constructor, create(), injectMembers and a setter here, and also the matching parts
 * of the factory.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LivePlaybarPresenter_MembersInjector implements MembersInjector<LivePlaybarPresenter> {
  /**
   * Same fifteen Providers as the factory holds, stored without opening them; each injectMembers
   * call asks every Provider again instead of reusing values from an earlier call.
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
   * Parameter order matches create() and the factory's constructor; since every Provider type
   * argument differs, swapping two arguments is a compile error, not a silent miswiring.
   */
  public LivePlaybarPresenter_MembersInjector(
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
   * Returns the injector as the MembersInjector interface, so callers depend only on injectMembers
   * and not on this class's static setters.
   */
  public static MembersInjector<LivePlaybarPresenter> create(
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
    return new LivePlaybarPresenter_MembersInjector(streamObservableProvider, streamMultiplexerProvider, tracklistProvider, localizationModelProvider, brandProvider, resourceProvider, trackInfoModelProvider, myRadioParameterProvider, retryHandlerProvider, heroTransitionModelProvider, myRadioComplianceModelProvider, obitModeMessageModelProvider, analyticsLoggerProvider, myRadioAnalyticsProvider, featuresConfigModelProvider);
  }

  /**
   * Usable on a presenter built elsewhere; calling it again on the same presenter calls every
   * Provider again and overwrites all fifteen fields, discarding the earlier values.
   */
  @Override
  public void injectMembers(LivePlaybarPresenter instance) {
    // Providers are called in this fixed order, each just before its field is written; if a
    // Provider throws, the fields listed above it are already set and those below keep their
    // previous values.
    injectStreamObservable(instance, streamObservableProvider.get());
    injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    injectTracklistProvider(instance, tracklistProvider.get());
    injectLocalizationModel(instance, localizationModelProvider.get());
    injectBrand(instance, brandProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectTrackInfoModel(instance, trackInfoModelProvider.get());
    injectMyRadioParameterProvider(instance, myRadioParameterProvider.get());
    injectRetryHandler(instance, retryHandlerProvider.get());
    injectHeroTransitionModel(instance, heroTransitionModelProvider.get());
    injectMyRadioComplianceModel(instance, myRadioComplianceModelProvider.get());
    injectObitModeMessageModel(instance, obitModeMessageModelProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectMyRadioAnalytics(instance, myRadioAnalyticsProvider.get());
    injectFeaturesConfigModel(instance, featuresConfigModelProvider.get());
  }

  /**
   * The setters write the presenter's fields directly, which requires those fields to be visible
   * within this package (not private); making one private would break this class and the factory
   * together.
   */
  public static void injectStreamObservable(LivePlaybarPresenter instance,
      IStreamObservable streamObservable) {
    // Plain assignment with no null check: passing null leaves the presenter holding null for this
    // dependency.
    instance.streamObservable = streamObservable;
  }

  public static void injectStreamMultiplexer(LivePlaybarPresenter instance,
      IStreamMultiplexer streamMultiplexer) {
    instance.streamMultiplexer = streamMultiplexer;
  }

  public static void injectTracklistProvider(LivePlaybarPresenter instance,
      ITracklistObservable tracklistProvider) {
    // The presenter field called tracklistProvider holds an ITracklistObservable value itself, not
    // a Provider; the name is kept as it stands.
    instance.tracklistProvider = tracklistProvider;
  }

  public static void injectLocalizationModel(LivePlaybarPresenter instance,
      ILocalizationModel localizationModel) {
    instance.localizationModel = localizationModel;
  }

  /**
   * Like the other setters, static and stateless, so LivePlaybarPresenter_Factory.get() can call
   * it without creating an injector instance.
   */
  public static void injectBrand(LivePlaybarPresenter instance, Brand brand) {
    instance.brand = brand;
  }

  public static void injectResourceProvider(LivePlaybarPresenter instance,
      ResourceProvider resourceProvider) {
    // Stores the ResourceProvider object taken from the Provider of the same name, not the
    // Provider itself.
    instance.resourceProvider = resourceProvider;
  }

  public static void injectTrackInfoModel(LivePlaybarPresenter instance,
      LiveTrackInfoModel trackInfoModel) {
    instance.trackInfoModel = trackInfoModel;
  }

  public static void injectMyRadioParameterProvider(LivePlaybarPresenter instance,
      MyRadioParameterProvider myRadioParameterProvider) {
    instance.myRadioParameterProvider = myRadioParameterProvider;
  }

  /**
   * Only the value current at injection time is stored; a later change in what
   * retryHandlerProvider would return does not reach this presenter unless injection runs again.
   */
  public static void injectRetryHandler(LivePlaybarPresenter instance, IRetryHandler retryHandler) {
    instance.retryHandler = retryHandler;
  }

  public static void injectHeroTransitionModel(LivePlaybarPresenter instance,
      HeroTransitionModel heroTransitionModel) {
    instance.heroTransitionModel = heroTransitionModel;
  }

  public static void injectMyRadioComplianceModel(LivePlaybarPresenter instance,
      MyRadioComplianceModel myRadioComplianceModel) {
    // Each setter touches exactly one field, so tests can set a single dependency without calling
    // the others.
    instance.myRadioComplianceModel = myRadioComplianceModel;
  }

  public static void injectObitModeMessageModel(LivePlaybarPresenter instance,
      IObitModeMessageModel obitModeMessageModel) {
    instance.obitModeMessageModel = obitModeMessageModel;
  }

  public static void injectAnalyticsLogger(LivePlaybarPresenter instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectMyRadioAnalytics(LivePlaybarPresenter instance,
      MyRadioAnalytics myRadioAnalytics) {
    instance.myRadioAnalytics = myRadioAnalytics;
  }

  public static void injectFeaturesConfigModel(LivePlaybarPresenter instance,
      IFeaturesConfigModel featuresConfigModel) {
    // Last field in the injection order; once it is written, both injectMembers and the factory's
    // get() consider the presenter ready to use.
    instance.featuresConfigModel = featuresConfigModel;
  }
}
