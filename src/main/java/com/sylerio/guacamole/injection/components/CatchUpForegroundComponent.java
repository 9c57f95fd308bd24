package com.sylerio.guacamole.injection.components;

import com.global.catchup.injection.CatchUpForegroundModule;
import com.global.catchup.injection.CatchUpForegroundScope;
import com.sylerio.guacamole.injection.PlaybarInjectable;

import dagger.Subcomponent;

/**
 * Catch-up playbar bindings for one catch-up stream model.
 */
@CatchUpForegroundScope
@Subcomponent(modules = {CatchUpForegroundModule.class})
public interface CatchUpForegroundComponent extends PlaybarInjectable {
}
