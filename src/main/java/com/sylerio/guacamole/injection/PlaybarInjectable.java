package com.sylerio.guacamole.injection;

import com.sylerio.guacamole.playback.playbar.views.PlaybarFragment;

/**
 * A component that can fill a playbar fragment; InjectorResolver picks one per stream type.
 */
public interface PlaybarInjectable {
    /**
     * Each stream-type component fills this same fragment with its own bindings.
     */
    void inject(PlaybarFragment playbarFragment);
}
