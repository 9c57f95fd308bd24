/*
 * Dagger members injector for the activity. It sets the presenter field from its Provider; the
 * activity triggers it from onCreate through its brand injector.
 */
package com.sylerio.guacamole.localization.views;

import com.sylerio.guacamole.localization.presenters.LocalizationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalizationActivity_MembersInjector implements MembersInjector<LocalizationActivity> {
  private final Provider<LocalizationPresenter> mPresenterProvider;

  public LocalizationActivity_MembersInjector(Provider<LocalizationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LocalizationActivity> create(
      Provider<LocalizationPresenter> mPresenterProvider) {
    return new LocalizationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LocalizationActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must stay in the activity's package.
   */
  public static void injectMPresenter(LocalizationActivity instance,
      LocalizationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
