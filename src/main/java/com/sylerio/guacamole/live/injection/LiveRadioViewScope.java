/*
 * Runtime-retained scope annotation; a binding marked with it lives once per component that
 * carries this scope.
 */
package com.sylerio.guacamole.live.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface LiveRadioViewScope {
}
