/*
 * Supplies the ILiveEpisodeObservable from a LiveEpisodeModel. get() pulls a LiveEpisodeModel from
 * its provider, hands it to MainModule.provideLiveEpisodeObservable, and null-checks what the
 * module returns.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.sylerio.guacamole.schedule.models.LiveEpisodeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideLiveEpisodeObservableFactory implements Factory<ILiveEpisodeObservable> {
  private final MainModule module;

  /**
   * Consulted on every get() before the module is called, so a failure while obtaining the
   * LiveEpisodeModel surfaces from get() and the module method is never reached.
   */
  private final Provider<LiveEpisodeModel> liveEpisodeModelProvider;

  public MainModule_ProvideLiveEpisodeObservableFactory(MainModule module, Provider<LiveEpisodeModel> liveEpisodeModelProvider) {
    this.module = module;
    this.liveEpisodeModelProvider = liveEpisodeModelProvider;
  }

  @Override
  public ILiveEpisodeObservable get() {
    return provideLiveEpisodeObservable(module, liveEpisodeModelProvider.get());
  }

  public static MainModule_ProvideLiveEpisodeObservableFactory create(MainModule module, Provider<LiveEpisodeModel> liveEpisodeModelProvider) {
    return new MainModule_ProvideLiveEpisodeObservableFactory(module, liveEpisodeModelProvider);
  }

  /**
   * Usable directly by anything holding both a module and a LiveEpisodeModel.
   */
  public static ILiveEpisodeObservable provideLiveEpisodeObservable(MainModule instance, LiveEpisodeModel liveEpisodeModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideLiveEpisodeObservable(liveEpisodeModel));
  }
}
