/*
 * Reduces the Cast session callbacks to three abstract hooks: started, resumed and ended. The
 * other callbacks, including start and resume failures, are empty, so subclasses only hear about
 * sessions that are running or have finished.
 */
package com.sylerio.audioservice.service.playback.cast

import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

abstract class CastSessionManagerListener : SessionManagerListener<Session> {
    /**
     * The error code is dropped, so a normal end and a failed end look the same.
     */
    override fun onSessionEnded(session: Session?, error: Int) {
        onCastSessionEnded()
    }

    /**
     * wasSuspended is ignored, so the hook cannot tell a suspension from a restart.
     */
    override fun onSessionResumed(session: Session?, wasSuspended: Boolean) {
        onCastSessionResumed()
    }

    abstract fun onCastSessionEnded()

    abstract fun onCastSessionResumed()

    override fun onSessionResumeFailed(session: Session?, error: Int) {
    }

    override fun onSessionStarted(session: Session?, sessionId: String?) {
        onCastSessionStarted()
    }

    abstract fun onCastSessionStarted()

    override fun onSessionStarting(session: Session?) {
    }

    override fun onSessionStartFailed(session: Session?, error: Int) {
    }

    override fun onSessionEnding(session: Session?) {
    }

    override fun onSessionResuming(session: Session?, sessionId: String?) {
    }

    override fun onSessionSuspended(session: Session?, reason: Int) {
    }
}
