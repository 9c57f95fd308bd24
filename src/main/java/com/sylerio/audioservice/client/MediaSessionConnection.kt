/*
 * Connects to a media browser service and exposes the resulting session's controller, its state
 * and its transport controls. Building the object starts the connection at once. When the
 * callback's onConnectedChanged stream emits true, a controller is created from the browser's
 * session token. Every property that reads the controller depends on that having happened, so
 * callers should wait for onConnectedChanged before using them.
 */
package com.sylerio.audioservice.client

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.sylerio.audioservice.rx.RxMediaBrowserConnectionCallback
import com.sylerio.audioservice.rx.playbackStateChanged
import io.reactivex.Observable

class MediaSessionConnection(
    context: Context,
    serviceComponent: ComponentName
) {

    private val mediaBrowserConnectionCallback = RxMediaBrowserConnectionCallback()
    private val mediaBrowser =
        MediaBrowserCompat(context, serviceComponent, mediaBrowserConnectionCallback, null)
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Assigned only when a connection emits true; reading it before then throws
     * UninitializedPropertyAccessException, and every getter below passes that on.
     */
    private lateinit var mediaController: MediaControllerCompat
    val onConnectedChanged: Observable<Boolean> = mediaBrowserConnectionCallback.onConnectedChanged

    /**
     * Built on first access from whichever controller exists at that moment, so it keeps observing
     * that controller even if a later connection assigns a new one.
     */
    val onPlayBackStateChanged: Observable<PlaybackStateCompat> by lazy {
        mediaController.playbackStateChanged()
    }

    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    val playbackState: PlaybackStateCompat
        get() = mediaController.playbackState

    val nowPlaying: MediaMetadataCompat
        get() = mediaController.metadata

    val playbackInfo: MediaControllerCompat.PlaybackInfo
        get() = mediaController.playbackInfo

    init {
        mediaBrowser.connect()

        // The controller can only be created once the browser has connected to the service
        onConnectedChanged
            .filter { it }
            .subscribe {
                mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken)
            }
    }

    /**
     * Returns true once the command is queued on the main thread, not when it is handled. The
     * receiver's Handler is created inside that posted block, so resultCallback also runs on the
     * main looper.
     */
    private fun sendCommand(
        command: String,
        parameters: Bundle,
        resultCallback: (Int, Bundle?) -> Unit = { _, _ -> }
    ): Boolean {
        return if (mediaBrowser.isConnected) {
            handler.post {
                mediaController.sendCommand(command, parameters, object : ResultReceiver(Handler()) {
                    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                        resultCallback(resultCode, resultData)
                    }
                })
            }
            true
        } else {
            false
        }
    }

    fun setVolumeTo(value: Int, flags: Int) {
        mediaController.setVolumeTo(value, flags)
    }
}
