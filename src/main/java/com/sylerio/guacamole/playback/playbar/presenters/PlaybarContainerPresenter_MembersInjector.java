/*
 * Sets the presenter's mStreamObservable field from a provider, either through injectMembers on an
 * existing instance or through the static injectMStreamObservable. The factory uses the static
 * method right after construction. It relies on the field being package-visible.
 */
package com.sylerio.guacamole.playback.playbar.presenters;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybarContainerPresenter_MembersInjector implements MembersInjector<PlaybarContainerPresenter> {
  private final Provider<IStreamObservable> mStreamObservableProvider;

  public PlaybarContainerPresenter_MembersInjector(
      Provider<IStreamObservable> mStreamObservableProvider) {
    this.mStreamObservableProvider = mStreamObservableProvider;
  }

  public static MembersInjector<PlaybarContainerPresenter> create(
      Provider<IStreamObservable> mStreamObservableProvider) {
    return new PlaybarContainerPresenter_MembersInjector(mStreamObservableProvider);
  }

  @Override
  public void injectMembers(PlaybarContainerPresenter instance) {
    // A provider value is fetched on every injection, so each injected instance gets whatever the
    // provider returns at that moment.
    injectMStreamObservable(instance, mStreamObservableProvider.get());
  }

  public static void injectMStreamObservable(PlaybarContainerPresenter instance,
      IStreamObservable mStreamObservable) {
    instance.mStreamObservable = mStreamObservable;
  }
}
