package com.sylerio.guacamole.playback.players

/**
 * Logged when a stream without an end point (live, playlist) is asked to complete.
 */
class NotCompletableException : IllegalStateException("This stream cannot be completed")
