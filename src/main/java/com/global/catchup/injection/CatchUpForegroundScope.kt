/*
 * Runtime-retained Dagger scope annotation marking the foreground catch-up providers.
 */
package com.global.catchup.injection

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class CatchUpForegroundScope
