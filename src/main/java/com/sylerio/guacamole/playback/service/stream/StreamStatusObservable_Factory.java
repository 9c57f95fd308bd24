/*
 * Builds StreamStatusObservable objects from a message bus, a resource provider, an
 * AudioStreamManager and two lazily evaluated suppliers. The multiplexer and the
 * AudioPlayerConnection arrive as Function0 lambdas, so get() obtains the lambdas without invoking
 * them. A StreamStatusObservable can therefore be constructed before any StreamMultiplexer or
 * connection exists. get() resolves the five providers and hands them to newInstance(), which
 * performs the constructor call.
 */
package com.sylerio.guacamole.playback.service.stream;

import com.global.core.IResourceProvider;
import com.global.guacamole.messages.IMessageBus;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.sylerio.audioservice.stream.AudioStreamManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("rawtypes")
public final class StreamStatusObservable_Factory implements Factory<StreamStatusObservable> {
  /**
   * The wildcard accepts a lambda returning any IStreamMultiplexer implementation, such as one
   * producing a StreamMultiplexer.
   */
  private final Provider<Function0<? extends IStreamMultiplexer>> streamMultiplexerProvider;

  /**
   * Unlike the multiplexer supplier, this lambda must return exactly AudioPlayerConnection, with
   * no wildcard.
   */
  private final Provider<Function0<AudioPlayerConnection>> audioPlayerProvider;

  private final Provider<IMessageBus> messageBusProvider;

  private final Provider<IResourceProvider> resourceProvider;

  private final Provider<AudioStreamManager> audioStreamManagerProvider;

  public StreamStatusObservable_Factory(
      Provider<Function0<? extends IStreamMultiplexer>> streamMultiplexerProvider,
      Provider<Function0<AudioPlayerConnection>> audioPlayerProvider,
      Provider<IMessageBus> messageBusProvider, Provider<IResourceProvider> resourceProvider,
      Provider<AudioStreamManager> audioStreamManagerProvider) {
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.messageBusProvider = messageBusProvider;
    this.resourceProvider = resourceProvider;
    this.audioStreamManagerProvider = audioStreamManagerProvider;
  }

  @Override
  public StreamStatusObservable get() {
    // Resolving the two Function0 providers returns lambdas only; whatever they build is created
    // later, when StreamStatusObservable invokes them.
    return newInstance(streamMultiplexerProvider.get(), audioPlayerProvider.get(), messageBusProvider.get(), resourceProvider.get(), audioStreamManagerProvider.get());
  }

  public static StreamStatusObservable_Factory create(
      Provider<Function0<? extends IStreamMultiplexer>> streamMultiplexerProvider,
      Provider<Function0<AudioPlayerConnection>> audioPlayerProvider,
      Provider<IMessageBus> messageBusProvider, Provider<IResourceProvider> resourceProvider,
      Provider<AudioStreamManager> audioStreamManagerProvider) {
    return new StreamStatusObservable_Factory(streamMultiplexerProvider, audioPlayerProvider, messageBusProvider, resourceProvider, audioStreamManagerProvider);
  }

  /**
   * Builds a StreamStatusObservable from concrete values without any providers.
   */
  public static StreamStatusObservable newInstance(
      Function0<? extends IStreamMultiplexer> streamMultiplexer,
      Function0<AudioPlayerConnection> audioPlayer, IMessageBus messageBus,
      IResourceProvider resourceProvider, AudioStreamManager audioStreamManager) {
    return new StreamStatusObservable(streamMultiplexer, audioPlayer, messageBus, resourceProvider, audioStreamManager);
  }
}
