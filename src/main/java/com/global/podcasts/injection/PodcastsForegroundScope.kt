/*
 * Scope annotation giving podcast foreground bindings one instance per scoped component.
 */
package com.global.podcasts.injection

import javax.inject.Scope

@Scope @Retention(AnnotationRetention.RUNTIME) annotation class PodcastsForegroundScope
