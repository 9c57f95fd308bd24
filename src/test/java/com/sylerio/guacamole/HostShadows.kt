package com.sylerio.guacamole

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioTrack
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.view.KeyEvent
import android.view.Window
import android.widget.ViewAnimator
import androidx.mediarouter.media.MediaRouteSelector
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.CastSession
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.shadows.ShadowViewGroup
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the part of the Cast framework that cannot start under Robolectric: the Cast
 * module comes from Google Play services, which the host lacks. The app gets one CastContext, made
 * with the options of its own options provider, that knows no Cast device; everything else of the
 * Cast library runs as it is.
 */
@Implements(CastContext::class)
class ShadowCastContext {

    // The real constructor loads the Cast module from Google Play services.
    @Implementation
    protected fun __constructor__(context: Context, options: CastOptions?, providers: List<SessionProvider>?) = Unit

    @Implementation
    protected fun getMergedSelector(): MediaRouteSelector = MediaRouteSelector.EMPTY

    // Asked on the main thread only, as the real one checks.
    @Implementation
    protected fun getCastState(): Int =
        CastState.NO_DEVICES_AVAILABLE.also { check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called from the main thread." } }

    // A session manager that knows no session, as with no Cast device.
    @Implementation
    protected fun getSessionManager(): SessionManager =
        SessionManager::class.java.constructors.first { it.parameterCount == 2 }.newInstance(null, RuntimeEnvironment.getApplication()) as SessionManager

    @Implementation
    protected fun addCastStateListener(listener: CastStateListener) = Unit

    @Implementation
    protected fun removeCastStateListener(listener: CastStateListener) = Unit

    companion object {
        private var instance: CastContext? = null

        // As the library does, the app's options provider named in the manifest gives the options.
        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context): CastContext = instance ?: run {
            val app = context.applicationContext
            val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
            val provider = Class.forName(meta.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)!!)
                .getDeclaredConstructor().newInstance() as OptionsProvider
            ReflectionHelpers.callConstructor(CastContext::class.java, ClassParameter.from(Context::class.java, app),
                ClassParameter.from(CastOptions::class.java, provider.getCastOptions(app)),
                ClassParameter.from(List::class.java, provider.getAdditionalSessionProviders(app)))
        }.also { instance = it }

        @JvmStatic
        @Resetter
        fun reset() {
            instance = null
        }
    }
}

/** The Cast session manager with no Cast device: it never holds a session. */
@Implements(SessionManager::class)
class ShadowSessionManager {
    @Implementation
    protected fun getCurrentSession(): Session? = null

    @Implementation
    protected fun getCurrentCastSession(): CastSession? = null

    @Implementation
    protected fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) = Unit

    @Implementation
    protected fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, type: Class<*>) = Unit
}

/**
 * On a device WorkManager is started with the app by work-runtime's start-up provider, which a
 * Gradle build merges into the manifest; Robolectric starts no providers. This starts it when the
 * app first asks for it, as WorkManager's testing library does: its own executors, and a scheduler
 * that the test drives (`WorkManagerTestInitHelper.getTestDriver`) in place of the device's, which
 * says when a work's constraints (the network) and delays are met.
 */
@Implements(WorkManagerImpl::class)
class ShadowWorkManagerImpl {
    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(context: Context): WorkManagerImpl {
            if (WorkManagerImpl.getInstance() == null) WorkManagerTestInitHelper.initializeTestWorkManager(context,
                Configuration.Builder().build(), WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
            return WorkManagerImpl.getInstance()!!
        }

        // Each test's app starts its own (AppRun's end of a test calls this).
        @JvmStatic
        @Resetter
        fun reset() {
            if (WorkManagerImpl.getInstance() != null) WorkManagerTestInitHelper.closeWorkDatabase()
            WorkManagerImpl.setDelegate(null)
            ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        }
    }
}

/**
 * Play services' advertising-id client, which the host lacks: it answers as Play services do on a
 * device, with the device's id, or, once the user has opted out of ad personalisation, with the
 * limit-ad-tracking flag and an id of zeros.
 */
@Implements(AdvertisingIdClient::class)
class ShadowAdvertisingIdClient {
    companion object {
        val deviceId: String = UUID.randomUUID().toString()

        /** The user's choice in the device's ad settings. */
        @JvmStatic
        var limitAdTracking = false

        @JvmStatic
        @Implementation
        fun getAdvertisingIdInfo(context: Context) =
            if (limitAdTracking) AdvertisingIdClient.Info("00000000-0000-0000-0000-000000000000", true)
            else AdvertisingIdClient.Info(deviceId, false)

        @JvmStatic
        @Resetter
        fun reset() {
            limitAdTracking = false
        }
    }
}

/**
 * The system's media session service, which the host lacks: on a device a media controller's
 * transport controls go through it to the session whose token the controller holds. Here each
 * session is found by its token in this process, and the call goes to the session's own dispatch,
 * which runs the session's callback on the callback's handler, as the system's call does.
 */
@Implements(MediaSession::class)
class ShadowLocalMediaSession : ShadowMediaSession() {
    @RealObject
    private lateinit var session: MediaSession

    @Implementation
    protected fun __constructor__(context: Context, tag: String, sessionInfo: Bundle?) {
        Shadow.invokeConstructor(MediaSession::class.java, session, ClassParameter.from(Context::class.java, context),
            ClassParameter.from(String::class.java, tag), ClassParameter.from(Bundle::class.java, sessionInfo))
        sessions[session.sessionToken] = session
    }

    // The system hands the session's metadata to each of its controllers.
    var sessionMetadata: MediaMetadata? = null

    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) {
        sessionMetadata = metadata
        controllers.filter { it.sessionToken == session.sessionToken }
            .forEach { Shadow.extract<ShadowLocalMediaController>(it).onMetadataChanged(metadata) }
    }

    companion object {
        val sessions = mutableMapOf<MediaSession.Token, MediaSession>()
        val controllers = CopyOnWriteArrayList<MediaController>()

        // Each test's app starts with none (AppRun; Robolectric calls no resetter of a test's shadow).
        fun resetSessions() {
            sessions.clear()
            controllers.clear()
            ShadowMediaSession.reset()
        }
    }
}

/** A controller that gets its session's metadata and sends it media buttons, as through the system (see [ShadowLocalMediaSession]). */
@Implements(MediaController::class)
class ShadowLocalMediaController : ShadowMediaController() {
    @RealObject
    private lateinit var controller: MediaController

    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token) {
        super.__constructor__(context, token)
        ShadowLocalMediaSession.controllers += controller
        ShadowLocalMediaSession.sessions[token]?.let { setMetadata(Shadow.extract<ShadowLocalMediaSession>(it).sessionMetadata) }
    }

    // A media button (a notification's, a headset's) goes to the session as the system sends it.
    @Implementation
    protected fun dispatchMediaButtonEvent(keyEvent: KeyEvent): Boolean {
        val session = ShadowLocalMediaSession.sessions[controller.sessionToken] ?: return false
        ReflectionHelpers.callInstanceMethod<Unit>(session, "dispatchMediaButton",
            ClassParameter.from(MediaSessionManager.RemoteUserInfo::class.java,
                MediaSessionManager.RemoteUserInfo(controller.packageName, Process.myPid(), Process.myUid())),
            ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent)))
        return true
    }

    fun onMetadataChanged(metadata: MediaMetadata?) {
        setMetadata(metadata)
        callbacks.forEach { it.onMetadataChanged(metadata) }
    }
}

/** A controller's transport controls, carried to its session in this process (see [ShadowLocalMediaSession]). */
@Implements(MediaController.TransportControls::class)
class ShadowTransportControls {
    @RealObject
    private lateinit var controls: MediaController.TransportControls

    private fun dispatch(name: String, vararg args: ClassParameter<*>) {
        val controller = ReflectionHelpers.getField<MediaController>(controls, "this\$0")
        val session = ShadowLocalMediaSession.sessions[controller.sessionToken] ?: return
        val caller = MediaSessionManager.RemoteUserInfo(controller.packageName, Process.myPid(), Process.myUid())
        ReflectionHelpers.callInstanceMethod<Unit>(session, "dispatch$name",
            ClassParameter.from(MediaSessionManager.RemoteUserInfo::class.java, caller), *args)
    }

    @Implementation protected fun play() = dispatch("Play")
    @Implementation protected fun playFromUri(uri: Uri, extras: Bundle?) =
        dispatch("PlayFromUri", ClassParameter.from(Uri::class.java, uri), ClassParameter.from(Bundle::class.java, extras))
    @Implementation protected fun pause() = dispatch("Pause")
    @Implementation protected fun stop() = dispatch("Stop")
    @Implementation protected fun seekTo(position: Long) = dispatch("SeekTo", ClassParameter.from(Long::class.javaPrimitiveType, position))
    @Implementation protected fun skipToNext() = dispatch("Next")
    @Implementation protected fun skipToPrevious() = dispatch("Previous")
    @Implementation protected fun sendCustomAction(action: String, args: Bundle?) =
        dispatch("CustomAction", ClassParameter.from(String::class.java, action), ClassParameter.from(Bundle::class.java, args))
}

/**
 * A device's audio output plays what it is given at the track's own rate; Robolectric's counts
 * each frame as played the moment it is written, so that any stream ended as soon as it loaded.
 * Here the play head moves on with the time played, up to what was written.
 */
@Implements(AudioTrack::class)
class ShadowRealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var played = 0L
    private var playingSince = 0L

    private fun head() = minOf(super.getPlaybackHeadPosition().toLong(),
        played + if (playingSince == 0L) 0 else (System.nanoTime() - playingSince) * track.sampleRate / 1_000_000_000)

    @Implementation
    override fun getPlaybackHeadPosition() = head().toInt()

    @Implementation
    override fun play() {
        super.play()
        playingSince = System.nanoTime()
    }

    @Implementation
    protected fun pause() {
        played = head()
        playingSince = 0L
        Shadow.directlyOn<Unit, AudioTrack>(track, AudioTrack::class.java, "pause")
    }

    @Implementation
    override fun flush() {
        super.flush()
        played = 0L
        if (playingSince != 0L) playingSince = System.nanoTime()
    }
}

/**
 * Robolectric's own ViewAnimator shadow counts the shown child apart from the view's, so that a
 * ViewSwitcher fills its hidden child and never shows it; this one leaves the framework's
 * ViewAnimator to run, as on a device.
 */
@Implements(ViewAnimator::class)
class ShadowFrameworkViewAnimator : ShadowViewGroup()

/**
 * A device gives an activity its window as the system attaches it, so an activity still being
 * constructed has none (the app's menu behaviors check for that). Robolectric's activity shadow
 * makes a window on the first call, which fails before attach: here, as on a device, there is none yet.
 */
@Implements(Activity::class)
class ShadowUnattachedActivity : ShadowActivity() {
    @Implementation
    override fun getWindow(): Window? = if (realActivity.baseContext == null) null else super.getWindow()
}

/**
 * The system's download queue. Robolectric's download manager records each request (a test plays
 * the system: it moves a request on and sends the finished broadcast) but gives a new one status
 * 0, which no device reports: the system queues it as pending.
 */
@Implements(DownloadManager::class)
class ShadowQueuedDownloadManager : ShadowDownloadManager() {
    @Implementation
    override fun enqueue(request: DownloadManager.Request): Long =
        super.enqueue(request).also { Shadow.extract<ShadowDownloadManager.ShadowRequest>(request).status = DownloadManager.STATUS_PENDING }
}
