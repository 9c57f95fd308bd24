/*
 * A javax.inject scope annotation, retained at runtime so it stays visible to reflection.
 */
package com.global.guacamole.injection.scopes

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PodcastsBackgroundScope
