package com.sylerio.guacamole.live.injection;

import com.sylerio.guacamole.injection.PlaybarInjectable;
import com.sylerio.guacamole.playback.notification.strategies.LiveNotificationStrategy;

import dagger.Subcomponent;

/**
 * Live radio playbar and notification bindings for one brand, created from its brand component.
 */
@LiveForegroundScope
@Subcomponent(modules = {LiveForegroundModule.class})
public interface LiveForegroundComponent extends PlaybarInjectable {
    // Fills the notification strategy's injectable fields from LiveForegroundModule and from the
    // parent component's bindings.
    void inject(LiveNotificationStrategy liveNotificationStrategy);
}
