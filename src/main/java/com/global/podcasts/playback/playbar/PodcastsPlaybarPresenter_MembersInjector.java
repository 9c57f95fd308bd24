/*
 * Sets the four injected fields of an existing PodcastsPlaybarPresenter: stream observable, stream
 * multiplexer, progress observable and playbar strategy. injectMembers resolves each Provider and
 * passes the value to a static setter. PodcastsPlaybarPresenter_Factory calls these same setters
 * after constructing a presenter, so both paths assign the fields the same way. Because the
 * setters write the presenter's fields directly from another class, those fields must be visible
 * within this package.
 */
package com.global.podcasts.playback.playbar;

import com.global.guacamole.playback.IStreamProgressObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodcastsPlaybarPresenter_MembersInjector implements MembersInjector<PodcastsPlaybarPresenter> {
  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<IStreamMultiplexer> mStreamMultiplexerProvider;

  private final Provider<IStreamProgressObservable> mStreamProgressObservableProvider;

  private final Provider<ExtendedPlaybarStrategy> mPlaybarStrategyProvider;

  public PodcastsPlaybarPresenter_MembersInjector(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<IStreamMultiplexer> mStreamMultiplexerProvider,
      Provider<IStreamProgressObservable> mStreamProgressObservableProvider,
      Provider<ExtendedPlaybarStrategy> mPlaybarStrategyProvider) {
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.mStreamMultiplexerProvider = mStreamMultiplexerProvider;
    this.mStreamProgressObservableProvider = mStreamProgressObservableProvider;
    this.mPlaybarStrategyProvider = mPlaybarStrategyProvider;
  }

  /**
   * Returned as the MembersInjector interface so a caller can fill in a presenter it already
   * holds, using the same four providers the factory would use.
   */
  public static MembersInjector<PodcastsPlaybarPresenter> create(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<IStreamMultiplexer> mStreamMultiplexerProvider,
      Provider<IStreamProgressObservable> mStreamProgressObservableProvider,
      Provider<ExtendedPlaybarStrategy> mPlaybarStrategyProvider) {
    return new PodcastsPlaybarPresenter_MembersInjector(mStreamObservableProvider, mStreamMultiplexerProvider, mStreamProgressObservableProvider, mPlaybarStrategyProvider);
  }

  @Override
  public void injectMembers(PodcastsPlaybarPresenter instance) {
    // Fields are assigned one at a time in a fixed order. Calling injectMembers again resolves
    // every provider anew and replaces all four fields.
    injectMStreamObservable(instance, mStreamObservableProvider.get());
    injectMStreamMultiplexer(instance, mStreamMultiplexerProvider.get());
    injectMStreamProgressObservable(instance, mStreamProgressObservableProvider.get());
    injectMPlaybarStrategy(instance, mPlaybarStrategyProvider.get());
  }

  public static void injectMStreamObservable(PodcastsPlaybarPresenter instance,
      IStreamObservable mStreamObservable) {
    // A plain assignment with no null check, so a provider that returns null leaves this field
    // null.
    instance.mStreamObservable = mStreamObservable;
  }

  public static void injectMStreamMultiplexer(PodcastsPlaybarPresenter instance,
      IStreamMultiplexer mStreamMultiplexer) {
    instance.mStreamMultiplexer = mStreamMultiplexer;
  }

  public static void injectMStreamProgressObservable(PodcastsPlaybarPresenter instance,
      IStreamProgressObservable mStreamProgressObservable) {
    instance.mStreamProgressObservable = mStreamProgressObservable;
  }

  public static void injectMPlaybarStrategy(PodcastsPlaybarPresenter instance,
      ExtendedPlaybarStrategy mPlaybarStrategy) {
    // The reference is stored as is, not copied, so the presenter shares the same strategy object
    // the provider handed out.
    instance.mPlaybarStrategy = mPlaybarStrategy;
  }
}
