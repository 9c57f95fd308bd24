/*
 * Buffer bounds in milliseconds for the preparer's load control.
 */
@file:JvmName("ExoPlaybackPreparerKt")

package com.sylerio.audioservice.service.playback.exo

const val MINIMUM_BUFFER_FOR_PLAYBACK_MS = 5_000

const val MAXIMUM_BUFFER_FOR_PLAYBACK_MS = 16_000
