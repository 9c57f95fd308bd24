/*
 * Per-brand background graph under AudioComponent, built from BrandBackgroundModule and
 * BrandAudioBackgroundModule. BrandBackgroundScope shares each scoped binding within one instance,
 * and InjectorProvider caches one instance per Brand. It exposes a player model for each stream
 * type and a localization model, and it fills the fields of branded services and legacy analytics.
 */
package com.sylerio.guacamole.injection.components;

import com.global.core.player.IStreamPlayerModel;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.injection.scopes.BrandBackgroundScope;
import com.global.guacamole.playback.streams.StreamType;
import com.sylerio.guacamole.analytics.LegacyBackgroundAnalytics;
import com.sylerio.guacamole.injection.modules.BrandAudioBackgroundModule;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule;
import com.sylerio.guacamole.playback.service.BrandedServices;

import dagger.Subcomponent;

import java.util.Map;

@BrandBackgroundScope
@Subcomponent(modules = {BrandBackgroundModule.class, BrandAudioBackgroundModule.class})
public interface BrandBackgroundComponent {
    Map<StreamType, IStreamPlayerModel> getStreamModelMap();

    ILocalizationModel getLocalizationModel();

    void inject(BrandedServices target);

    void inject(LegacyBackgroundAnalytics target);
}
