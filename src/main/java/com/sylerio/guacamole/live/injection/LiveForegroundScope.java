/*
 * Runtime-retained scope annotation; a binding marked with it is created once per component
 * carrying this scope.
 */
package com.sylerio.guacamole.live.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface LiveForegroundScope {
}
