/*
 * Builds a PlaybarContainerPresenter for Dagger. get() creates the instance with its no-argument
 * constructor, then sets the stream observable from the provider through the members injector.
 * Each get() call therefore returns a new presenter unless a scoped component caches it.
 */
package com.sylerio.guacamole.playback.playbar.presenters;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybarContainerPresenter_Factory implements Factory<PlaybarContainerPresenter> {
  private final Provider<IStreamObservable> mStreamObservableProvider;

  public PlaybarContainerPresenter_Factory(
      Provider<IStreamObservable> mStreamObservableProvider) {
    this.mStreamObservableProvider = mStreamObservableProvider;
  }

  @Override
  public PlaybarContainerPresenter get() {
    // Construction and injection are separate steps because the presenter receives its dependency
    // through a field, not a constructor.
    PlaybarContainerPresenter instance = newInstance();
    PlaybarContainerPresenter_MembersInjector.injectMStreamObservable(instance, mStreamObservableProvider.get());
    return instance;
  }

  public static PlaybarContainerPresenter_Factory create(
      Provider<IStreamObservable> mStreamObservableProvider) {
    return new PlaybarContainerPresenter_Factory(mStreamObservableProvider);
  }

  public static PlaybarContainerPresenter newInstance() {
    return new PlaybarContainerPresenter();
  }
}
