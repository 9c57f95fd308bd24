/*
 * Declares a javax.inject scope annotation, retained at runtime so the injector can read it.
 */
package com.global.myradio.injection

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MyRadioForegroundScope
