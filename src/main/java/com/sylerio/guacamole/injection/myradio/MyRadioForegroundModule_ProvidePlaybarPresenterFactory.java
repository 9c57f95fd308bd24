/*
 * Supplies the My Radio playbar presenter as an IPresenter of IPlaybarView. get() pulls a
 * MyRadioPlaybarPresenter from its provider and passes it through
 * MyRadioForegroundModule.providePlaybarPresenter, which returns it unchanged. Playbar consumers
 * can therefore depend on IPresenter without knowing the concrete My Radio type. The static
 * methods repeat this with explicit arguments.
 */
package com.sylerio.guacamole.injection.myradio;

import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.myradio.presenters.MyRadioPlaybarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyRadioForegroundModule_ProvidePlaybarPresenterFactory
    implements Factory<IPresenter<IPlaybarView>> {
  private final MyRadioForegroundModule module;

  private final Provider<MyRadioPlaybarPresenter> playbarPresenterProvider;

  public MyRadioForegroundModule_ProvidePlaybarPresenterFactory(
      MyRadioForegroundModule module, Provider<MyRadioPlaybarPresenter> playbarPresenterProvider) {
    this.module = module;
    this.playbarPresenterProvider = playbarPresenterProvider;
  }

  @Override
  public IPresenter<IPlaybarView> get() {
    // No caching happens here; each call returns whatever the presenter provider yields, passed
    // through the module.
    return providePlaybarPresenter(module, playbarPresenterProvider.get());
  }

  public static MyRadioForegroundModule_ProvidePlaybarPresenterFactory create(
      MyRadioForegroundModule module, Provider<MyRadioPlaybarPresenter> playbarPresenterProvider) {
    return new MyRadioForegroundModule_ProvidePlaybarPresenterFactory(
        module, playbarPresenterProvider);
  }

  public static IPresenter<IPlaybarView> providePlaybarPresenter(
      MyRadioForegroundModule module, MyRadioPlaybarPresenter playbarPresenter) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        module.providePlaybarPresenter(playbarPresenter));
  }
}
