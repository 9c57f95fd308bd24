/*
 * Sets the presenter field on a PlaybarContainerHelper that the caller has already built, because
 * the helper receives the presenter through field injection. injectMembers takes one presenter
 * from the provider on each call and passes it to the static setter, which writes
 * mPlaybarContainerPresenter directly.
 */
package com.sylerio.guacamole.playback.playbar.views;

import com.sylerio.guacamole.playback.playbar.presenters.PlaybarContainerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybarContainerHelper_MembersInjector implements MembersInjector<PlaybarContainerHelper> {
  private final Provider<PlaybarContainerPresenter> mPlaybarContainerPresenterProvider;

  public PlaybarContainerHelper_MembersInjector(Provider<PlaybarContainerPresenter> mPlaybarContainerPresenterProvider) {
    this.mPlaybarContainerPresenterProvider = mPlaybarContainerPresenterProvider;
  }

  public static MembersInjector<PlaybarContainerHelper> create(Provider<PlaybarContainerPresenter> mPlaybarContainerPresenterProvider) {
    return new PlaybarContainerHelper_MembersInjector(mPlaybarContainerPresenterProvider);
  }

  @Override
  public void injectMembers(PlaybarContainerHelper instance) {
    injectMPlaybarContainerPresenter(instance, mPlaybarContainerPresenterProvider.get());
  }

  public static void injectMPlaybarContainerPresenter(PlaybarContainerHelper instance, PlaybarContainerPresenter mPlaybarContainerPresenter) {
    // The field must be visible from this package. Calling injectMembers again replaces the
    // presenter with whatever the provider yields next.
    instance.mPlaybarContainerPresenter = mPlaybarContainerPresenter;
  }
}
