/*
 * Supplies StreamMultiplexer objects built from user and brand preferences, an
 * AudioPlayerConnection, a PlaybackStack and a function that turns a StreamIdentifier into an
 * IStreamPlayerModel. The providers are stored at construction and resolved together in get(),
 * which delegates the constructor call to newInstance(). The AudioPlayerConnection arrives as a
 * plain value, not a Function0. Resolving a multiplexer therefore resolves the connection at the
 * same moment.
 */
package com.sylerio.guacamole.playback.service.stream;

import com.global.core.player.IStreamPlayerModel;
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier;
import com.global.guacamole.preferences.IBrandPreferences;
import com.global.guacamole.storage.UserPreferences;
import com.sylerio.guacamole.audio.PlaybackStack;

import dagger.internal.Factory;

import java.io.Serializable;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("rawtypes")
public final class StreamMultiplexer_Factory implements Factory<StreamMultiplexer> {
  private final Provider<UserPreferences> preferencesProvider;

  /**
   * get() calls this provider directly, so the connection is obtained eagerly whenever a
   * multiplexer is built.
   */
  private final Provider<AudioPlayerConnection> audioPlayerProvider;

  /**
   * Yields a Function1 mapper rather than a model. The wildcards allow any function that accepts a
   * supertype of StreamIdentifier<Serializable> and returns any IStreamPlayerModel subtype.
   */
  private final Provider<Function1<? super StreamIdentifier<Serializable>, ? extends IStreamPlayerModel>> createModelProvider;

  private final Provider<IBrandPreferences> brandPreferencesProvider;

  private final Provider<PlaybackStack> playbackStackProvider;

  public StreamMultiplexer_Factory(Provider<UserPreferences> preferencesProvider,
      Provider<AudioPlayerConnection> audioPlayerProvider,
      Provider<Function1<? super StreamIdentifier<Serializable>, ? extends IStreamPlayerModel>> createModelProvider,
      Provider<IBrandPreferences> brandPreferencesProvider,
      Provider<PlaybackStack> playbackStackProvider) {
    this.preferencesProvider = preferencesProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.createModelProvider = createModelProvider;
    this.brandPreferencesProvider = brandPreferencesProvider;
    this.playbackStackProvider = playbackStackProvider;
  }

  @Override
  public StreamMultiplexer get() {
    // Resolves all five providers in field order. The mapper function is handed over without being
    // invoked, so no stream model is created here.
    return newInstance(preferencesProvider.get(), audioPlayerProvider.get(), createModelProvider.get(), brandPreferencesProvider.get(), playbackStackProvider.get());
  }

  public static StreamMultiplexer_Factory create(Provider<UserPreferences> preferencesProvider,
      Provider<AudioPlayerConnection> audioPlayerProvider,
      Provider<Function1<? super StreamIdentifier<Serializable>, ? extends IStreamPlayerModel>> createModelProvider,
      Provider<IBrandPreferences> brandPreferencesProvider,
      Provider<PlaybackStack> playbackStackProvider) {
    return new StreamMultiplexer_Factory(preferencesProvider, audioPlayerProvider, createModelProvider, brandPreferencesProvider, playbackStackProvider);
  }

  /**
   * Builds a StreamMultiplexer from concrete values, bypassing the providers.
   */
  public static StreamMultiplexer newInstance(UserPreferences preferences,
      AudioPlayerConnection audioPlayer,
      Function1<? super StreamIdentifier<Serializable>, ? extends IStreamPlayerModel> createModel,
      IBrandPreferences brandPreferences, PlaybackStack playbackStack) {
    return new StreamMultiplexer(preferences, audioPlayer, createModel, brandPreferences, playbackStack);
  }
}
