/*
 * Creates CatchUpPlaybarPresenter objects in two steps: the presenter is built with its
 * no-argument constructor, then four fields are filled from providers using the static setters of
 * CatchUpPlaybarPresenter_MembersInjector. Every get() yields a new presenter and resolves each
 * provider once. newInstance performs only the first step, so a presenter obtained from it has
 * none of the four fields set by this code.
 */
package com.global.catchup.playback.playbar;

import com.global.guacamole.playback.IStreamProgressObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatchUpPlaybarPresenter_Factory implements Factory<CatchUpPlaybarPresenter> {
  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<IStreamMultiplexer> mStreamMultiplexerProvider;

  private final Provider<IStreamProgressObservable> mStreamProgressObservableProvider;

  private final Provider<CatchUpPlaybarStrategy> mPlaybarStrategyProvider;

  public CatchUpPlaybarPresenter_Factory(Provider<IStreamObservable> mStreamObservableProvider,
      Provider<IStreamMultiplexer> mStreamMultiplexerProvider,
      Provider<IStreamProgressObservable> mStreamProgressObservableProvider,
      Provider<CatchUpPlaybarStrategy> mPlaybarStrategyProvider) {
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.mStreamMultiplexerProvider = mStreamMultiplexerProvider;
    this.mStreamProgressObservableProvider = mStreamProgressObservableProvider;
    this.mPlaybarStrategyProvider = mPlaybarStrategyProvider;
  }

  @Override
  public CatchUpPlaybarPresenter get() {
    // The constructor runs before any of the four fields below is assigned, so code in the
    // presenter's constructor cannot rely on them.
    CatchUpPlaybarPresenter instance = newInstance();
    // Fields are filled in a fixed order: stream observable, multiplexer, progress observable,
    // then playbar strategy; a provider that throws leaves the later fields unset and no presenter
    // is returned.
    CatchUpPlaybarPresenter_MembersInjector.injectMStreamObservable(instance, mStreamObservableProvider.get());
    CatchUpPlaybarPresenter_MembersInjector.injectMStreamMultiplexer(instance, mStreamMultiplexerProvider.get());
    CatchUpPlaybarPresenter_MembersInjector.injectMStreamProgressObservable(instance, mStreamProgressObservableProvider.get());
    CatchUpPlaybarPresenter_MembersInjector.injectMPlaybarStrategy(instance, mPlaybarStrategyProvider.get());
    return instance;
  }

  public static CatchUpPlaybarPresenter_Factory create(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<IStreamMultiplexer> mStreamMultiplexerProvider,
      Provider<IStreamProgressObservable> mStreamProgressObservableProvider,
      Provider<CatchUpPlaybarStrategy> mPlaybarStrategyProvider) {
    return new CatchUpPlaybarPresenter_Factory(mStreamObservableProvider, mStreamMultiplexerProvider, mStreamProgressObservableProvider, mPlaybarStrategyProvider);
  }

  public static CatchUpPlaybarPresenter newInstance() {
    return new CatchUpPlaybarPresenter();
  }
}
