package com.sylerio.guacamole.playback

import com.global.corecontracts.playback.AudioStreamListener

/**
 * Reports live station plays as the stream status changes; AudioStreamManager drives it as one of
 * its listeners.
 */
interface PlaybackStreamManager : AudioStreamListener
