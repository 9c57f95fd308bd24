/*
 * Exposes a CatchUpPlaybarPresenter as an IPresenter<IPlaybarView> through a
 * CatchUpForegroundModule method: get() resolves the concrete presenter from its provider, passes
 * it to the module, and null-checks the result, so callers see only the presenter interface.
 */
package com.global.catchup.injection;

import com.global.catchup.playback.playbar.CatchUpPlaybarPresenter;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CatchUpForegroundModule_ProvidePlaybarPresenter$catchup_releaseFactory implements Factory<IPresenter<IPlaybarView>> {
  private final CatchUpForegroundModule module;

  private final Provider<CatchUpPlaybarPresenter> catchUpPlaybarPresenterProvider;

  public CatchUpForegroundModule_ProvidePlaybarPresenter$catchup_releaseFactory(CatchUpForegroundModule module,
      Provider<CatchUpPlaybarPresenter> catchUpPlaybarPresenterProvider) {
    this.module = module;
    this.catchUpPlaybarPresenterProvider = catchUpPlaybarPresenterProvider;
  }

  @Override
  public IPresenter<IPlaybarView> get() {
    // The concrete presenter is obtained before the module method runs, once per get() call, and
    // this factory does not retain it.
    return providePlaybarPresenter$catchup_release(module, catchUpPlaybarPresenterProvider.get());
  }

  public static CatchUpForegroundModule_ProvidePlaybarPresenter$catchup_releaseFactory create(
      CatchUpForegroundModule module,
      Provider<CatchUpPlaybarPresenter> catchUpPlaybarPresenterProvider) {
    return new CatchUpForegroundModule_ProvidePlaybarPresenter$catchup_releaseFactory(module, catchUpPlaybarPresenterProvider);
  }

  public static IPresenter<IPlaybarView> providePlaybarPresenter$catchup_release(CatchUpForegroundModule module,
      CatchUpPlaybarPresenter catchUpPlaybarPresenter) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null instead of
    // a presenter.
    return Preconditions.checkNotNullFromProvides(module.providePlaybarPresenter$catchup_release(catchUpPlaybarPresenter));
  }
}
