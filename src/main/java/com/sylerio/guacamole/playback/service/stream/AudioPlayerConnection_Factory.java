/*
 * Builds AudioPlayerConnection instances from four Providers: a media-session connection, a
 * background analytics manager, a message notification handler and an AudioStreamManager. get()
 * resolves every provider on each call and forwards the values to newInstance(), the single place
 * that calls the constructor. create() is the static way to wrap the providers.
 * StreamMultiplexer_Factory asks for this same type directly, while StreamStatusObservable_Factory
 * receives it wrapped in a Function0.
 */
package com.sylerio.guacamole.playback.service.stream;

import com.sylerio.audioservice.client.MediaSessionConnection;
import com.sylerio.audioservice.stream.AudioStreamManager;
import com.sylerio.guacamole.analytics.IBackgroundAnalyticsManager;
import com.sylerio.guacamole.playback.notification.MessageNotificationHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class AudioPlayerConnection_Factory implements Factory<AudioPlayerConnection> {
  /**
   * Each field keeps its Provider unresolved, so the collaborators are only obtained when get() is
   * called.
   */
  private final Provider<MediaSessionConnection> mediaSessionConnectionProvider;

  private final Provider<IBackgroundAnalyticsManager> analyticsProvider;

  private final Provider<MessageNotificationHandler> messageNotificationHandlerProvider;

  private final Provider<AudioStreamManager> audioStreamManagerProvider;

  public AudioPlayerConnection_Factory(
      Provider<MediaSessionConnection> mediaSessionConnectionProvider,
      Provider<IBackgroundAnalyticsManager> analyticsProvider,
      Provider<MessageNotificationHandler> messageNotificationHandlerProvider,
      Provider<AudioStreamManager> audioStreamManagerProvider) {
    this.mediaSessionConnectionProvider = mediaSessionConnectionProvider;
    this.analyticsProvider = analyticsProvider;
    this.messageNotificationHandlerProvider = messageNotificationHandlerProvider;
    this.audioStreamManagerProvider = audioStreamManagerProvider;
  }

  @Override
  public AudioPlayerConnection get() {
    // Resolves the four providers in field order and passes them positionally. If any provider
    // throws, no AudioPlayerConnection is built.
    return newInstance(mediaSessionConnectionProvider.get(), analyticsProvider.get(), messageNotificationHandlerProvider.get(), audioStreamManagerProvider.get());
  }

  public static AudioPlayerConnection_Factory create(
      Provider<MediaSessionConnection> mediaSessionConnectionProvider,
      Provider<IBackgroundAnalyticsManager> analyticsProvider,
      Provider<MessageNotificationHandler> messageNotificationHandlerProvider,
      Provider<AudioStreamManager> audioStreamManagerProvider) {
    return new AudioPlayerConnection_Factory(mediaSessionConnectionProvider, analyticsProvider, messageNotificationHandlerProvider, audioStreamManagerProvider);
  }

  /**
   * Allows an AudioPlayerConnection to be built from concrete values without any providers.
   */
  public static AudioPlayerConnection newInstance(
      MediaSessionConnection mediaSessionConnection, IBackgroundAnalyticsManager analytics,
      MessageNotificationHandler messageNotificationHandler,
      AudioStreamManager audioStreamManager) {
    return new AudioPlayerConnection(mediaSessionConnection, analytics, messageNotificationHandler, audioStreamManager);
  }
}
