package com.sylerio.guacamole.audio

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import java.util.Stack
import org.koin.core.KoinComponent

/**
 * A stack of stream identifiers.
 */
class PlaybackStack : Stack<StreamIdentifier<*>>(), KoinComponent
