/*
 * Fills the mPresenter field of a CarModeFragment. injectMembers takes one presenter from the
 * provider given at construction and passes it to injectMPresenter. That method assigns the field
 * directly, so the field cannot be private.
 */
package com.sylerio.guacamole.carmode.main.views;

import com.sylerio.guacamole.carmode.main.presenters.CarModePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarModeFragment_MembersInjector implements MembersInjector<CarModeFragment> {
  private final Provider<CarModePresenter> mPresenterProvider;

  public CarModeFragment_MembersInjector(Provider<CarModePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CarModeFragment> create(
      Provider<CarModePresenter> mPresenterProvider) {
    return new CarModeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CarModeFragment instance) {
    // Asks the provider on every call; whether this gives a new presenter or a shared one depends
    // on that provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CarModeFragment instance, CarModePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
