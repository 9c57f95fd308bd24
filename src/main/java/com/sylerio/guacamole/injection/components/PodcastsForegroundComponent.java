package com.sylerio.guacamole.injection.components;

import com.global.podcasts.injection.PodcastsForegroundModule;
import com.global.podcasts.injection.PodcastsForegroundScope;
import com.sylerio.guacamole.injection.PlaybarInjectable;

import dagger.Subcomponent;

/**
 * Podcast playbar bindings for one podcast stream model.
 */
@PodcastsForegroundScope
@Subcomponent(modules = {PodcastsForegroundModule.class})
public interface PodcastsForegroundComponent extends PlaybarInjectable {
}
