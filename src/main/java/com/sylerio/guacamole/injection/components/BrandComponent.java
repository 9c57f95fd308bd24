/*
 * Per-brand foreground graph, created by ForegroundComponent.createBrandComponent from a
 * BrandModule and a NetworkBrandModule. BrandScope shares each scoped binding within one instance,
 * and InjectorProvider holds these weakly per Brand. It exposes brand-level services, injects
 * brand screens, and starts the live and My Radio child graphs, which can use every brand,
 * foreground and main binding.
 */
package com.sylerio.guacamole.injection.components;

import com.global.ads.startup.views.StartupAdActivity;
import com.global.core.NielsenProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.BrandProvider;
import com.global.guacamole.injection.scopes.BrandScope;
import com.sylerio.guacamole.behaviors.SettingsBehavior;
import com.sylerio.guacamole.brand.BrandActivity;
import com.sylerio.guacamole.injection.modules.BrandModule;
import com.sylerio.guacamole.injection.modules.NetworkBrandModule;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundComponent;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundModule;
import com.sylerio.guacamole.live.injection.LiveForegroundComponent;
import com.sylerio.guacamole.live.injection.LiveForegroundModule;
import com.sylerio.guacamole.localization.views.LocalizationActivity;
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity;
import com.sylerio.guacamole.settings.BrandSettingsActivity;

import dagger.Subcomponent;

@BrandScope
@Subcomponent(modules = {BrandModule.class, NetworkBrandModule.class})
public interface BrandComponent {
    LiveForegroundComponent createLiveForegroundComponent(LiveForegroundModule module);

    // InjectorProvider.getMyRadioComponent caches the result per Brand on top of this factory.
    MyRadioForegroundComponent createMyRadioForegroundComponent(MyRadioForegroundModule
                                                                        myRadioForegroundModule);

    ILocalizationModel getLocalizationModel();

    BrandProvider getBrandProvider();

    NielsenProvider getNielsenProvider();

    void inject(BrandActivity target);

    // ForegroundComponent also injects SettingsBehavior. Going through this child additionally
    // makes brand-scoped bindings available.
    void inject(SettingsBehavior target);

    void inject(LocalizationActivity target);

    void inject(BrandSettingsActivity target);

    void inject(MyDownloadsShowActivity target);

    void inject(StartupAdActivity startupAdActivity);
}
