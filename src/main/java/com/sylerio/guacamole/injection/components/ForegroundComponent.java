/*
 * Dagger subcomponent for the app's visible UI, created by
 * MainComponent.createForegroundComponent. ForegroundScope gives each scoped binding one instance
 * per component, and InjectorProvider keeps a single lazily created instance. It is built from
 * ForegroundModule plus everything MainComponent provides. Provision methods hand out shared UI
 * services, and factory methods start the brand, podcast and catch-up child graphs. The inject
 * overloads fill the @Inject members of activities, fragments, behaviors and an adapter that are
 * constructed outside the graph.
 */
package com.sylerio.guacamole.injection.components;

import com.global.ads.behaviour.AdActivityBehavior;
import com.global.catchup.injection.CatchUpForegroundModule;
import com.global.core.IForegroundAnalytics;
import com.global.core.chromecast.behaviors.ChromeCastActivityBehavior;
import com.global.core.chromecast.behaviors.ChromeCastMenuItemBehavior;
import com.global.core.tracks.adapters.TracklistAdapter;
import com.global.core.view.PlaybarActivity;
import com.global.guacamole.injection.scopes.ForegroundScope;
import com.global.guacamole.messages.IMessageBus;
import com.global.guacamole.playback.ConnectivityPlaybarPresenter;
import com.global.podcasts.injection.PodcastsForegroundModule;
import com.global.stations.StationsModel;
import com.global.user.views.UserAccountDetailsActivity;
import com.global.user.views.signin.CreateAccountFragment;
import com.global.user.views.signin.EmailSignInFragment;
import com.global.user.views.signin.SignInActivity;
import com.global.user.views.signin.SignInGateFragment;
import com.global.user.views.signin.SignInRequireEmailFragment;
import com.sylerio.guacamole.GuacamoleApplication;
import com.sylerio.guacamole.behaviors.CanGoStationPickerActivityBehavior;
import com.sylerio.guacamole.behaviors.SettingsBehavior;
import com.sylerio.guacamole.carmode.main.views.CarModeFragment;
import com.sylerio.guacamole.injection.modules.BrandModule;
import com.sylerio.guacamole.injection.modules.ForegroundModule;
import com.sylerio.guacamole.injection.modules.NetworkBrandModule;
import com.sylerio.guacamole.main.views.MainActivity;
import com.sylerio.guacamole.main.views.SplashActivity;
import com.sylerio.guacamole.mydownloads.main.presenters.MyDownloadsPresenter;
import com.sylerio.guacamole.mydownloads.main.views.MyDownloadsFragment;
import com.sylerio.guacamole.notification.NotificationHandlerBehavior;
import com.sylerio.guacamole.onboarding.behaviors.OnboardingBehavior;
import com.sylerio.guacamole.onboarding.views.OnboardingActivity;
import com.sylerio.guacamole.playback.playbar.views.PlaybarContainerHelper;
import com.sylerio.guacamole.settings.SettingsActivity;

import dagger.Subcomponent;

@ForegroundScope
@Subcomponent(modules = {ForegroundModule.class})
public interface ForegroundComponent {

    // Both modules are caller-built; InjectorProvider passes BrandModule(brand) and a new
    // NetworkBrandModule through its replaceable factory.
    BrandComponent createBrandComponent(BrandModule brandModule, NetworkBrandModule networkBrandModule);

    ConnectivityPlaybarPresenter getConnectivityPlaybarPresenter();

    StationsModel getStationsModel();

    IForegroundAnalytics getForegroundAnalytics();

    IMessageBus getMessageBus();

    MyDownloadsPresenter getMyDownloadsPresenter();

    // InjectorProvider keys the result by the model's data id, so models sharing an id share one
    // cached child.
    PodcastsForegroundComponent createPodcastsForegroundComponent(PodcastsForegroundModule module);

    CatchUpForegroundComponent createCatchUpForegroundComponent(
            CatchUpForegroundModule module);

    // Each inject overload takes an instance created elsewhere. It only fills the target's @Inject
    // fields and methods and does not construct it.
    void inject(SettingsActivity target);

    void inject(GuacamoleApplication target);

    void inject(PlaybarActivity target);

    void inject(TracklistAdapter adapter);

    // Fills the fragment's presenter field through CarModeFragment_MembersInjector, which reads a
    // CarModePresenter from a provider.
    void inject(CarModeFragment carModeFragment);

    void inject(MainActivity mainActivity);

    void inject(AdActivityBehavior adActivityBehavior);

    void inject(NotificationHandlerBehavior behavior);

    // BrandComponent declares the same target; this overload reaches only foreground and main
    // bindings.
    void inject(SettingsBehavior target);

    void inject(MyDownloadsFragment fragment);

    void inject(OnboardingActivity targetActivity);

    void inject(OnboardingBehavior onboardingActivityBehavior);

    void inject(CanGoStationPickerActivityBehavior canGoStationPickerActivityBehavior);

    void inject(PlaybarContainerHelper behavior);

    void inject(UserAccountDetailsActivity userAccountDetailsActivity);

    void inject(EmailSignInFragment emailSignInFragment);

    void inject(SplashActivity splashActivity);

    void inject(CreateAccountFragment createAccountFragment);

    void inject(SignInActivity signInActivity);

    void inject(SignInGateFragment signInGateFragment);

    void inject(SignInRequireEmailFragment signInRequireEmailFragment);

    void inject(ChromeCastActivityBehavior chromeCastActivityBehavior);

    void inject(ChromeCastMenuItemBehavior chromeCastMenuItemBehavior);
}
