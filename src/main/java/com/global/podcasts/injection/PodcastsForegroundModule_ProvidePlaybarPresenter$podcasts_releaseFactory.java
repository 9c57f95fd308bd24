/*
 * Exposes the concrete PodcastsPlaybarPresenter under the interface IPresenter<IPlaybarView> by
 * passing it through the foreground module's provider method. The concrete presenter comes from
 * its own Provider, so that provider decides how the presenter is built and whether it is shared,
 * not this factory.
 */
package com.global.podcasts.injection;

import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.podcasts.playback.playbar.PodcastsPlaybarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastsForegroundModule_ProvidePlaybarPresenter$podcasts_releaseFactory implements Factory<IPresenter<IPlaybarView>> {
  private final PodcastsForegroundModule module;

  private final Provider<PodcastsPlaybarPresenter> podcastsPlaybarPresenterProvider;

  public PodcastsForegroundModule_ProvidePlaybarPresenter$podcasts_releaseFactory(
      PodcastsForegroundModule module,
      Provider<PodcastsPlaybarPresenter> podcastsPlaybarPresenterProvider) {
    this.module = module;
    this.podcastsPlaybarPresenterProvider = podcastsPlaybarPresenterProvider;
  }

  @Override
  public IPresenter<IPlaybarView> get() {
    // Each get resolves a presenter from the provider first and then lets the module adapt it.
    // Whether two calls return the same presenter depends on the provider's scope, not on this
    // code.
    return providePlaybarPresenter$podcasts_release(module, podcastsPlaybarPresenterProvider.get());
  }

  public static PodcastsForegroundModule_ProvidePlaybarPresenter$podcasts_releaseFactory create(
      PodcastsForegroundModule module,
      Provider<PodcastsPlaybarPresenter> podcastsPlaybarPresenterProvider) {
    return new PodcastsForegroundModule_ProvidePlaybarPresenter$podcasts_releaseFactory(module, podcastsPlaybarPresenterProvider);
  }

  public static IPresenter<IPlaybarView> providePlaybarPresenter$podcasts_release(
      PodcastsForegroundModule instance, PodcastsPlaybarPresenter podcastsPlaybarPresenter) {
    // Rejects a null return from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlaybarPresenter$podcasts_release(podcastsPlaybarPresenter));
  }
}
