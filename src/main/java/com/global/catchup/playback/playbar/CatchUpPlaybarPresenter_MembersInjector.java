/*
 * Fills the four injectable fields of an existing CatchUpPlaybarPresenter from providers.
 * injectMembers resolves each provider once and writes the results through four static setters,
 * which CatchUpPlaybarPresenter_Factory also calls directly after constructing a presenter. The
 * setters assign the presenter's fields directly, so those fields must stay visible from this
 * package rather than private.
 */
package com.global.catchup.playback.playbar;

import com.global.guacamole.playback.IStreamProgressObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatchUpPlaybarPresenter_MembersInjector implements MembersInjector<CatchUpPlaybarPresenter> {
  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<IStreamMultiplexer> mStreamMultiplexerProvider;

  private final Provider<IStreamProgressObservable> mStreamProgressObservableProvider;

  private final Provider<CatchUpPlaybarStrategy> mPlaybarStrategyProvider;

  public CatchUpPlaybarPresenter_MembersInjector(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<IStreamMultiplexer> mStreamMultiplexerProvider,
      Provider<IStreamProgressObservable> mStreamProgressObservableProvider,
      Provider<CatchUpPlaybarStrategy> mPlaybarStrategyProvider) {
    // Providers are only stored here; nothing is resolved until injectMembers runs.
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.mStreamMultiplexerProvider = mStreamMultiplexerProvider;
    this.mStreamProgressObservableProvider = mStreamProgressObservableProvider;
    this.mPlaybarStrategyProvider = mPlaybarStrategyProvider;
  }

  public static MembersInjector<CatchUpPlaybarPresenter> create(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<IStreamMultiplexer> mStreamMultiplexerProvider,
      Provider<IStreamProgressObservable> mStreamProgressObservableProvider,
      Provider<CatchUpPlaybarStrategy> mPlaybarStrategyProvider) {
    return new CatchUpPlaybarPresenter_MembersInjector(mStreamObservableProvider, mStreamMultiplexerProvider, mStreamProgressObservableProvider, mPlaybarStrategyProvider);
  }

  @Override
  public void injectMembers(CatchUpPlaybarPresenter instance) {
    // Each call fetches fresh values from the providers and overwrites whatever the fields held,
    // so injecting the same presenter twice replaces its earlier dependencies.
    injectMStreamObservable(instance, mStreamObservableProvider.get());
    injectMStreamMultiplexer(instance, mStreamMultiplexerProvider.get());
    injectMStreamProgressObservable(instance, mStreamProgressObservableProvider.get());
    injectMPlaybarStrategy(instance, mPlaybarStrategyProvider.get());
  }

  public static void injectMStreamObservable(CatchUpPlaybarPresenter instance,
      IStreamObservable mStreamObservable) {
    // Plain field assignment with no null check, so a null argument is stored as is.
    instance.mStreamObservable = mStreamObservable;
  }

  public static void injectMStreamMultiplexer(CatchUpPlaybarPresenter instance,
      IStreamMultiplexer mStreamMultiplexer) {
    instance.mStreamMultiplexer = mStreamMultiplexer;
  }

  public static void injectMStreamProgressObservable(CatchUpPlaybarPresenter instance,
      IStreamProgressObservable mStreamProgressObservable) {
    instance.mStreamProgressObservable = mStreamProgressObservable;
  }

  public static void injectMPlaybarStrategy(CatchUpPlaybarPresenter instance,
      CatchUpPlaybarStrategy mPlaybarStrategy) {
    // Like the other setters, this can be called on its own to set a single field without touching
    // the other three.
    instance.mPlaybarStrategy = mPlaybarStrategy;
  }
}
