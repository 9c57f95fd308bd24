/*
 * Dagger Factory that builds MyRadioPlaybarPresenter from one Provider per constructor dependency.
 * create wraps the eight providers, and get reads a value from every provider and passes them to
 * newInstance. newInstance calls the package-private constructor, which this class can reach
 * because it shares the presenter's package.
 */
package com.global.myradio.presenters;

import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.models.MyRadioLiveEpisodeInfoModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRadioPlaybarPresenter_Factory implements Factory<MyRadioPlaybarPresenter> {
  /**
   * Each field holds the Provider for one constructor argument, in the same order as the
   * constructor's parameters; get calls them in that order.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<ITracklistObservable> tracklistObservableProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<MyRadioLiveEpisodeInfoModel> myRadioLiveEpisodeInfoModelProvider;

  private final Provider<MyRadioAnalytics> mMyRadioAnalyticsProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public MyRadioPlaybarPresenter_Factory(Provider<Brand> brandProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<MyRadioLiveEpisodeInfoModel> myRadioLiveEpisodeInfoModelProvider,
      Provider<MyRadioAnalytics> mMyRadioAnalyticsProvider) {
    this.brandProvider = brandProvider;
    this.tracklistObservableProvider = tracklistObservableProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.localizationModelProvider = localizationModelProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.myRadioLiveEpisodeInfoModelProvider = myRadioLiveEpisodeInfoModelProvider;
    this.mMyRadioAnalyticsProvider = mMyRadioAnalyticsProvider;
  }

  /**
   * Each call asks every provider for a fresh value and makes a new presenter through newInstance;
   * nothing in this method caches the result.
   */
  @Override
  public MyRadioPlaybarPresenter get() {
    return newInstance(brandProvider.get(), tracklistObservableProvider.get(), streamMultiplexerProvider.get(), streamObservableProvider.get(), localizationModelProvider.get(), retryHandlerProvider.get(), myRadioLiveEpisodeInfoModelProvider.get(), mMyRadioAnalyticsProvider.get());
  }

  /**
   * Static entry point that only forwards the eight providers to the constructor.
   */
  public static MyRadioPlaybarPresenter_Factory create(Provider<Brand> brandProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<MyRadioLiveEpisodeInfoModel> myRadioLiveEpisodeInfoModelProvider,
      Provider<MyRadioAnalytics> mMyRadioAnalyticsProvider) {
    return new MyRadioPlaybarPresenter_Factory(brandProvider, tracklistObservableProvider, streamMultiplexerProvider, streamObservableProvider, localizationModelProvider, retryHandlerProvider, myRadioLiveEpisodeInfoModelProvider, mMyRadioAnalyticsProvider);
  }

  /**
   * Builds a presenter from already-resolved values without touching any provider; get uses it,
   * and it can also be called directly with ready dependencies.
   */
  public static MyRadioPlaybarPresenter newInstance(Brand brand,
      ITracklistObservable tracklistObservable, IStreamMultiplexer streamMultiplexer,
      IStreamObservable streamObservable, ILocalizationModel localizationModel,
      IRetryHandler retryHandler, MyRadioLiveEpisodeInfoModel myRadioLiveEpisodeInfoModel,
      MyRadioAnalytics myRadioAnalytics) {
    return new MyRadioPlaybarPresenter(brand, tracklistObservable, streamMultiplexer, streamObservable, localizationModel, retryHandler, myRadioLiveEpisodeInfoModel, myRadioAnalytics);
  }
}
