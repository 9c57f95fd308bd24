/*
 * Supplies the live playbar presenter as an IPresenter of IPlaybarView. get() takes a
 * LivePlaybarPresenter from its provider and passes it through
 * LiveForegroundModule.providePlaybarPresenter. Consumers then depend only on the interface, the
 * same shape as the My Radio playbar binding. The static methods let callers run the same steps
 * with explicit arguments.
 */
package com.sylerio.guacamole.live.injection;

import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.sylerio.guacamole.playback.live.presenters.LivePlaybarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveForegroundModule_ProvidePlaybarPresenterFactory
    implements Factory<IPresenter<IPlaybarView>> {
  private final LiveForegroundModule module;

  private final Provider<LivePlaybarPresenter> livePlaybarPresenterProvider;

  public LiveForegroundModule_ProvidePlaybarPresenterFactory(
      LiveForegroundModule module,
      Provider<LivePlaybarPresenter> livePlaybarPresenterProvider) {
    this.module = module;
    this.livePlaybarPresenterProvider = livePlaybarPresenterProvider;
  }

  @Override
  public IPresenter<IPlaybarView> get() {
    // Nothing is cached here; each call returns what the module builds from whatever the presenter
    // provider yields.
    return providePlaybarPresenter(module, livePlaybarPresenterProvider.get());
  }

  public static LiveForegroundModule_ProvidePlaybarPresenterFactory create(
      LiveForegroundModule module,
      Provider<LivePlaybarPresenter> livePlaybarPresenterProvider) {
    return new LiveForegroundModule_ProvidePlaybarPresenterFactory(module,
        livePlaybarPresenterProvider);
  }

  public static IPresenter<IPlaybarView> providePlaybarPresenter(LiveForegroundModule module,
      LivePlaybarPresenter presenter) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providePlaybarPresenter(presenter));
  }
}
