/*
 * Dagger map key that indexes multibound entries by a StreamType value.
 */
package com.global.core.injection.streams

import com.global.guacamole.playback.streams.StreamType
import dagger.MapKey

@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class StreamTypeKey(val value: StreamType)
