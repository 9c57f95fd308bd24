/*
 * Runtime-retained javax.inject scope annotation used to mark foreground-scoped bindings.
 */
package com.global.guacamole.injection.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ForegroundScope {
}
