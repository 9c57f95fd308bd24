/*
 * Subcomponent interface through which the My Radio foreground scope injects objects, adding the
 * notification strategy, fragment and compliance dialog targets to those inherited from
 * PlaybarInjectable.
 */
package com.sylerio.guacamole.injection.myradio;

import com.global.myradio.injection.MyRadioForegroundScope;
import com.global.myradio.views.MyRadioComplianceDialog;
import com.global.myradio.views.MyRadioFragment;
import com.sylerio.guacamole.injection.PlaybarInjectable;
import com.sylerio.guacamole.playback.notification.strategies.MyRadioNotificationStrategy;

import dagger.Subcomponent;

/**
 * My Radio playbar and notification bindings for one brand, created from its brand component.
 */
@MyRadioForegroundScope
@Subcomponent(modules = {MyRadioForegroundModule.class})
public interface MyRadioForegroundComponent extends PlaybarInjectable {
    // Fills the @Inject members of the passed object from this scope's bindings; an object never
    // passed here keeps those fields unset.
    void inject(MyRadioNotificationStrategy myRadioNotificationStrategy);

    void inject(MyRadioFragment myRadioFragment);

    void inject(MyRadioComplianceDialog myRadioComplianceDialog);
}
