/*
 * Runtime-retained javax.inject qualifier that tells apart injected bindings of one type by a
 * StreamType value.
 */
package com.sylerio.guacamole.playback.streams;

import com.global.guacamole.playback.streams.StreamType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface StreamQualifier {
    StreamType value();
}
