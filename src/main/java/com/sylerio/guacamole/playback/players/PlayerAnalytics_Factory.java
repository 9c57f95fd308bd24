/*
 * Builds PlayerAnalytics objects for Dagger's object graph, holding one Provider per constructor
 * argument and resolving all of them each time get() is called. create() wraps seven providers
 * into a factory, get() pulls one value from each and passes them positionally to newInstance(),
 * and newInstance() is the one place here that calls the PlayerAnalytics constructor. Two
 * arguments arrive as Function0 lambdas rather than observables. Those lambdas are handed over
 * without being invoked, so the stream observable and the PlaybackTarget observable are only
 * produced when PlayerAnalytics calls them.
 */
package com.sylerio.guacamole.playback.players;

import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.playback.PlaybackTarget;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.preferences.IBrandPreferences;
import com.google.android.gms.cast.framework.CastContext;
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade;
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("rawtypes")
public final class PlayerAnalytics_Factory implements Factory<PlayerAnalytics> {
  /**
   * Every field keeps a Provider rather than a value, so nothing is resolved at construction.
   * Whether repeated get() calls return the same object or a new one depends on how each Provider
   * was bound, not on this class.
   */
  private final Provider<CastContext> castContextProvider;

  private final Provider<FirebaseAnalyticsFacade> firebaseAnalyticsProvider;

  private final Provider<RudderStackAnalyticsFacade> rudderStackAnalyticsProvider;

  /**
   * The provider yields a Function0 factory, not an IStreamObservable itself. The lambda must
   * still be invoked to obtain the observable, which defers its creation past the moment
   * PlayerAnalytics is built.
   */
  private final Provider<Function0<? extends IStreamObservable>> streamObservableProvider;

  /**
   * The same deferral applies to the Observable of PlaybackTarget values: resolving this provider
   * returns the lambda, not the stream.
   */
  private final Provider<Function0<? extends Observable<PlaybackTarget>>> playbackTargetObservableProvider;

  private final Provider<IBrandPreferences> brandPreferencesProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  /**
   * Stores the providers without calling any of them, so a binding that fails only surfaces later,
   * when get() runs.
   */
  public PlayerAnalytics_Factory(Provider<CastContext> castContextProvider,
      Provider<FirebaseAnalyticsFacade> firebaseAnalyticsProvider,
      Provider<RudderStackAnalyticsFacade> rudderStackAnalyticsProvider,
      Provider<Function0<? extends IStreamObservable>> streamObservableProvider,
      Provider<Function0<? extends Observable<PlaybackTarget>>> playbackTargetObservableProvider,
      Provider<IBrandPreferences> brandPreferencesProvider,
      Provider<ILocalizationModel> localizationModelProvider) {
    this.castContextProvider = castContextProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.rudderStackAnalyticsProvider = rudderStackAnalyticsProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.playbackTargetObservableProvider = playbackTargetObservableProvider;
    this.brandPreferencesProvider = brandPreferencesProvider;
    this.localizationModelProvider = localizationModelProvider;
  }

  @Override
  public PlayerAnalytics get() {
    // Resolves all seven providers in field order on every call. A provider that throws aborts
    // construction before PlayerAnalytics is created, and the providers resolved before it have
    // already been called.
    return newInstance(castContextProvider.get(), firebaseAnalyticsProvider.get(), rudderStackAnalyticsProvider.get(), streamObservableProvider.get(), playbackTargetObservableProvider.get(), brandPreferencesProvider.get(), localizationModelProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it adds no caching, so each call yields a
   * separate factory.
   */
  public static PlayerAnalytics_Factory create(Provider<CastContext> castContextProvider,
      Provider<FirebaseAnalyticsFacade> firebaseAnalyticsProvider,
      Provider<RudderStackAnalyticsFacade> rudderStackAnalyticsProvider,
      Provider<Function0<? extends IStreamObservable>> streamObservableProvider,
      Provider<Function0<? extends Observable<PlaybackTarget>>> playbackTargetObservableProvider,
      Provider<IBrandPreferences> brandPreferencesProvider,
      Provider<ILocalizationModel> localizationModelProvider) {
    return new PlayerAnalytics_Factory(castContextProvider, firebaseAnalyticsProvider, rudderStackAnalyticsProvider, streamObservableProvider, playbackTargetObservableProvider, brandPreferencesProvider, localizationModelProvider);
  }

  /**
   * Lets code that already holds concrete values build PlayerAnalytics directly, bypassing the
   * providers.
   */
  public static PlayerAnalytics newInstance(CastContext castContext,
      FirebaseAnalyticsFacade firebaseAnalytics, RudderStackAnalyticsFacade rudderStackAnalytics,
      Function0<? extends IStreamObservable> streamObservable,
      Function0<? extends Observable<PlaybackTarget>> playbackTargetObservable,
      IBrandPreferences brandPreferences, ILocalizationModel localizationModel) {
    return new PlayerAnalytics(castContext, firebaseAnalytics, rudderStackAnalytics, streamObservable, playbackTargetObservable, brandPreferences, localizationModel);
  }
}
