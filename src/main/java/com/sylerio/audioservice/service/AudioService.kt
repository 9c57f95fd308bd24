/*
 * Runs a media browser service that hosts one media session and sends playback either to a local
 * ExoPlayer-based preparer or to a cast preparer, depending on the current playback target.
 * onCreate builds the session and a controller bound to it, then wires Rx pipelines. Playback
 * state drives notification updates, stops live and playlist streams on pause and handles
 * headphone unplugging. Items prepared by either preparer feed the connector's metadata and
 * enabled actions. All subscriptions share one CompositeDisposable that onDestroy disposes before
 * it unregisters the audio focus callback and releases the session.
 */
package com.sylerio.audioservice.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.media.MediaBrowserServiceCompat
import com.global.core.analytics.crashlytics.CrashlyticsLogger
import com.global.core.video.ExoPlayerManager
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.playback.PlaybackTarget
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.rx2.UnexpectedErrorHandler
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.sylerio.audioservice.client.legacy.AudioPlayerData
import com.sylerio.audioservice.notification.NotificationStrategyFactory
import com.sylerio.audioservice.notification.SleepNotificationBuilder
import com.sylerio.audioservice.notification.StreamMetadata
import com.sylerio.audioservice.rx.playbackStateChanged
import com.sylerio.audioservice.service.logging.ServiceLifecycleLogger
import com.sylerio.audioservice.service.playback.ServiceStateController
import com.sylerio.audioservice.service.playback.PlayBundle
import com.sylerio.audioservice.service.playback.cast.CastPlaybackPreparer
import com.sylerio.audioservice.service.playback.exo.ExoPlaybackPreparer
import com.sylerio.audioservice.service.playback.shouldContinue
import com.sylerio.audioservice.service.utils.SkipActionProvider
import com.sylerio.audioservice.service.utils.headphoneUnplugged
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder
import com.sylerio.audioservice.service.utils.notification.notificationContentObservable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.merge
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * The session, its controller and its connector live for the whole service lifetime; mediaSession
 * and mediaController are lateinit, so they can only be used once onCreate has assigned them.
 */
class AudioService :
    MediaBrowserServiceCompat() {
    /**
     * Assigned in onCreate; onDestroy deactivates and releases it.
     */
    private lateinit var mediaSession: MediaSessionCompat
    private var mediaSessionConnector: MediaSessionConnector? = null

    /**
     * Bound to this service's own session, so transport-control calls made through it reach
     * whichever player and preparer the connector currently holds.
     */
    internal lateinit var mediaController: MediaControllerCompat

    private val urlLengthValidator : UrlLengthValidator by inject()
    private val crashlyticsLogger: CrashlyticsLogger by inject()

    /**
     * Built lazily with baseContext; its first access is in onCreate, when the
     * AudioFocusController is constructed.
     */
    internal val exoPlaybackPreparer: ExoPlaybackPreparer by lazy {
        ExoPlaybackPreparer(
            baseContext,
            urlLengthValidator,
            crashlyticsLogger
        )
    }
    /**
     * Built lazily with applicationContext; its first access is when onCreate assembles the
     * connector's merged track stream.
     */
    internal val castPlaybackPreparer: CastPlaybackPreparer by lazy {
        CastPlaybackPreparer(applicationContext, urlLengthValidator)
    }

    /**
     * Emits where playback should go; it is used twice, combined with playback state and,
     * deduplicated, to swap the connector's player.
     */
    private val playbackTargetObservable: Observable<PlaybackTarget> by inject(named("PlaybackTargetObservable"))
    private val retryHandler: IRetryHandler by inject()
    private val strategyFactory: NotificationStrategyFactory by inject()
    private val sleepNotificationBuilder : SleepNotificationBuilder by inject()
    private val notificationHelper : NotificationBuilder by inject()
    internal val skipActionProvider: SkipActionProvider by inject()
    /**
     * Created lazily with a reference to this service; the binding callbacks, lifecycle callbacks
     * and the state pipeline all report to it.
     */
    internal val serviceLifecycleLogger: ServiceLifecycleLogger by lazy {
        ServiceLifecycleLogger(
            crashlyticsLogger,
            this
        )
    }
    private val exoPlayerManager: ExoPlayerManager by inject()
    private val featuresConfigModel: IFeaturesConfigModel by inject()
    /**
     * Every subscription made in onCreate is added here, so all of them are disposed together in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null until onCreate registers the controller callback; kept so that onDestroy can unregister
     * the same instance.
     */
    private var audioFocusController: AudioFocusController? = null

    /**
     * The bind, unbind and rebind callbacks only log before deferring to the base class.
     */
    override fun onBind(intent: Intent?): IBinder? {
        serviceLifecycleLogger.onBind(intent)
        return super.onBind(intent)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        serviceLifecycleLogger.onUnbind(intent)
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent?) {
        serviceLifecycleLogger.onRebind(intent)
        super.onRebind(intent)
    }

    /**
     * Order matters: the session must exist before its token is published and before the
     * controller is built over it, and the controller must exist before any pipeline subscribes to
     * its state.
     */
    override fun onCreate() {
        super.onCreate()
        LOG.d("Service created")
        serviceLifecycleLogger.onCreate()
        // With no launch intent for the package, sessionIntent stays null and the session gets no
        // session activity.
        val launchIntent = packageManager?.getLaunchIntentForPackage(packageName)
        val sessionIntent =
            launchIntent?.let {
                PendingIntent.getActivity(
                    this,
                    0,
                    it,
                    0
                )
            }
        mediaSession = MediaSessionCompat(baseContext, "AudioService").apply {
            setSessionActivity(sessionIntent)
            isActive = true
        }
        // Publishing the token is what lets browser clients connect to this session.
        sessionToken = mediaSession.sessionToken
        mediaController = MediaControllerCompat(this, mediaSession).also { controller ->
            val serviceStateController =
                ServiceStateController(this, controller, notificationHelper, serviceLifecycleLogger)
            controller.registerCallback(
                AudioFocusController(
                    this,
                    controller,
                    exoPlaybackPreparer
                ).also { audioFocusController = it }
            )
            // Each notification content emitted by the controller is passed to the state
            // controller.
            controller.notificationContentObservable
                .subscribe {
                    serviceStateController.update(it)
                }.addTo(disposables)

            // share() lets the pipelines below use one state listener instead of registering one
            // each.
            val stateObservable = controller.playbackStateChanged().share()
            // combineLatest first emits once both state and target have produced a value, then
            // again whenever either changes; each emission logs the state.
            Observable.combineLatest(
                stateObservable,
                playbackTargetObservable,
                BiFunction<PlaybackStateCompat, PlaybackTarget, Unit> { state, target ->
                    serviceLifecycleLogger.onMediaPlayerStateChanged(state)
                    // A pause on a non-cast target becomes a full stop for live, live video and
                    // playlist streams. For example, paused live radio with target LOCAL is
                    // stopped, while any other stream type stays paused. A pause while casting is
                    // never turned into a stop.
                    if (state.state == PlaybackStateCompat.STATE_PAUSED && target != PlaybackTarget.CAST) {
                        // lastPrepared may be null when nothing has been prepared; the type checks
                        // then fail and nothing is stopped.
                        val lastPrepared = exoPlaybackPreparer.lastPrepared()
                        val streamIdentifier = lastPrepared?.streamIdentifier
                        if (streamIdentifier is LiveStreamIdentifier ||
                            streamIdentifier is LiveVideoStreamIdentifier ||
                            streamIdentifier is PlaylistStreamIdentifier
                        ) {
                            controller.transportControls.stop()
                        }
                    }
                }
            ).subscribe().addTo(disposables)

            // Playing and buffering both count as active; distinctUntilChanged means PLAYING
            // followed by BUFFERING emits nothing, so only active/inactive transitions get
            // through.
            val playbackObservable = stateObservable
                .map { it.state == PlaybackStateCompat.STATE_PLAYING || it.state == PlaybackStateCompat.STATE_BUFFERING }
                .distinctUntilChanged()
                .share()

            val trueSubscription = playbackObservable.filter { it }
            val falseSubscription = playbackObservable.filter { !it }

            // Listens for headphone unplugging only while playback is active; takeUntil ends the
            // listener on the next inactive emission, so unplugging while paused does nothing.
            trueSubscription
                .switchMap {
                    headphoneUnplugged(applicationContext).takeUntil(falseSubscription)
                }
                .subscribe {
                    // Unplugging stops live, live video and playlist streams and pauses everything
                    // else, including the case where nothing has been prepared.
                    val lastPrepared = exoPlaybackPreparer.lastPrepared()
                    val streamIdentifier = lastPrepared?.streamIdentifier
                    if (streamIdentifier is LiveStreamIdentifier ||
                        streamIdentifier is LiveVideoStreamIdentifier ||
                        streamIdentifier is PlaylistStreamIdentifier
                    ) {
                        controller.transportControls.stop()
                    } else {
                        controller.transportControls.pause()
                    }
                }.addTo(disposables)

            // When playback turns inactive during live video, the external player manager is
            // marked as not playing; this mirrors how it is marked playing when live video is
            // prepared.
            falseSubscription.subscribe {
                val lastPrepared = exoPlaybackPreparer.lastPrepared()
                val streamIdentifier = lastPrepared?.streamIdentifier
                if (streamIdentifier is LiveVideoStreamIdentifier) {
                    exoPlayerManager.playing = false
                }
            }.addTo(disposables)
        }

        mediaSessionConnector =
            MediaSessionConnector(mediaSession).apply {
                // Only the media-next key is intercepted and turned into the skip custom action;
                // returning true consumes the event, and returning false leaves every other key to
                // the connector's default handling.
                setMediaButtonEventHandler { _, _, mediaButtonEvent ->
                    val event: KeyEvent? =
                        mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
                    if (event?.keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                        val transportControls = mediaController.transportControls
                        transportControls.sendCustomAction("CUSTOM_ACTION_SKIP_TO_NEXT", null)
                        return@setMediaButtonEventHandler true
                    }
                    false
                }

                // share() lets the metadata and action pipelines reuse a single subscription to
                // each preparer's prepared-item stream.
                val trackObservable = listOf(
                    castPlaybackPreparer.onItemPrepared(),
                    exoPlaybackPreparer.onItemPrepared()
                        .doOnNext { playerData ->
                            // Live video is attached to the external player manager and started as
                            // soon as the local preparer prepares it, before its metadata arrives.
                            if (playerData.streamIdentifier is LiveVideoStreamIdentifier) {
                                exoPlayerManager.attachPlayer(exoPlaybackPreparer.player)
                                exoPlayerManager.playing = true
                            }
                        }
                ).merge()
                    .share()

                // switchMap drops the metadata stream of the previous item once a new one is
                // prepared. retryWhen re-subscribes the whole chain according to the retry
                // handler. The work runs on io and results arrive on the main thread, where the
                // connector is used.
                val metaDataObservable = trackObservable
                    .switchMap { playerData ->
                        getMetadataFor(playerData)
                    }
                    .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                metaDataObservable.subscribe({
                    // Each new metadata value replaces the provider; the connector calls the
                    // provider with its current player so that the duration is filled in at that
                    // moment.
                    setMediaMetadataProvider { player ->
                        MediaMetadataCompat.Builder(it).apply {
                            // An unknown duration (C.TIME_UNSET) is reported as -1, and live video
                            // is also reported as -1 even when its duration is known; any other
                            // stream keeps the player value, so 180000 ms stays 180000.
                            val duration = player.duration
                            putLong(
                                MediaMetadataCompat.METADATA_KEY_DURATION,
                                if (duration == C.TIME_UNSET) {
                                    -1L
                                } else {
                                    val lastPrepared = exoPlaybackPreparer.lastPrepared()
                                    val streamIdentifier = lastPrepared?.streamIdentifier
                                    if (streamIdentifier is LiveVideoStreamIdentifier) {
                                        -1L
                                    } else {
                                        player.duration
                                    }
                                }
                            )
                        }.build()
                    }
                    // Forces the connector to run the new provider right away instead of waiting
                    // for its next refresh.
                    invalidateMediaSessionMetadata()
                }, {
                    // Errors that get past the retry are passed to onUnexpectedError.
                    onUnexpectedError(it)
                }).addTo(disposables)

                // Each prepared stream gets its own action mask from the strategy factory;
                // switchMap drops the previous stream's mask updates.
                trackObservable
                    .switchMap { preparerData ->
                        strategyFactory.onActionChanged(preparerData.streamIdentifier)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        setEnabledPlaybackActions(it)
                        // Bitmask test: a mask that includes ACTION_SKIP_TO_NEXT gives a non-zero
                        // result and installs the skip provider; any other mask clears the custom
                        // actions by calling with no providers.
                        val isSkipActionsEnabled = (it and PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0L
                        if (isSkipActionsEnabled) {
                            setCustomActionProviders(skipActionProvider)
                        } else {
                            setCustomActionProviders()
                        }
                    },
                    {
                        onUnexpectedError(it)
                    }).addTo(disposables)

                playbackTargetObservable
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Read at the start, before either player is stopped or swapped.
                        val shouldContinue = mediaController.shouldContinue()
                        when (it) {
                            PlaybackTarget.LOCAL -> {
                                // Switching to local stops the cast player and gives the connector
                                // the Exo player and preparer. If playback should continue, the
                                // last cast-prepared item is replayed through playFromUri, which
                                // the connector sends to the newly set preparer.
                                castPlaybackPreparer.player.stop()
                                setPlayer(exoPlaybackPreparer.player)
                                setPlaybackPreparer(exoPlaybackPreparer)
                                if (shouldContinue) {
                                    castPlaybackPreparer.lastPrepared()?.let { lastTrack ->
                                        mediaController.transportControls.playFromUri(
                                            lastTrack.track.uri,
                                            PlayBundle.create(lastTrack)
                                        )
                                    }
                                }
                            }
                            // Mirror of the local case: stops the Exo player, switches to the cast
                            // player and preparer, and replays the last locally prepared item if
                            // playback should continue.
                            PlaybackTarget.CAST -> {
                                exoPlaybackPreparer.player.stop()
                                setPlayer(castPlaybackPreparer.player)
                                setPlaybackPreparer(castPlaybackPreparer)
                                if (shouldContinue) {
                                    exoPlaybackPreparer.lastPrepared()?.let { lastTrack ->
                                        mediaController.transportControls.playFromUri(
                                            lastTrack.track.uri,
                                            PlayBundle.create(lastTrack)
                                        )
                                    }
                                }
                            }
                            else -> { /* Ignore */
                            }
                        }
                    }.addTo(disposables)
                // 30 s fast-forward, 10 s rewind
                setControlDispatcher(
                    DefaultControlDispatcher(
                        30000L,
                        10000L
                    )
                )
            }
    }

    /**
     * Only the sleep countdown action is handled; a missing EXTRA_ACTION is passed to handleAction
     * as 0. START_NOT_STICKY means the system does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        serviceLifecycleLogger.onStartCommand(intent, flags, startId)
        intent?.let {
            when(intent.action) {
                SLEEP_COUNTDOWN_ACTION -> {
                    val action = intent.extras?.getInt(EXTRA_ACTION) ?: 0
                    sleepNotificationBuilder.handleAction(action)
                }
            }
            LOG.d("intent arrived " + intent.action + " " + intent)
        }
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceLifecycleLogger.onDestroy()
        LOG.d("Service destroyed")
        // Subscriptions are disposed first, and the focus callback is removed, before the session
        // is deactivated and released.
        disposables.dispose()
        audioFocusController?.let { mediaController.unregisterCallback(it) }
        mediaSession.apply {
            isActive = false
            release()
        }
        sleepNotificationBuilder.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        serviceLifecycleLogger.onTaskRemoved(rootIntent)
        LOG.d("onTaskRemoved " + rootIntent.action + " " + rootIntent)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        serviceLifecycleLogger.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        serviceLifecycleLogger.onTrimMemory(level)
    }

    /**
     * Every parent id gets no children: API 23 and lower receive an empty list and newer versions
     * receive null.
     */
    override fun onLoadChildren(
        parentMediaId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            result.sendResult(emptyList())
        } else {
            result.sendResult(null)
        }
    }

    /**
     * Every client gets the same fixed root with no extras, whatever its package or uid.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot? {
        return MediaBrowserServiceCompat.BrowserRoot(
            "MY_EMPTY_MEDIA_ROOT_ID",
            null
        )
    }

    /**
     * Emits an incomplete default metadata of the stream's type first, then the strategy's
     * updates. Each value is converted together with the controller's current metadata; switchMap
     * abandons the conversion of an older value once a newer one arrives.
     */
    private fun getMetadataFor(playerData: AudioPlayerData): Observable<MediaMetadataCompat> {
        val defaultMetadata =
            StreamMetadata(
                streamType = playerData.streamIdentifier.streamType,
                incomplete = true
            )
        return strategyFactory
            .onMetaDataChanged(playerData.streamIdentifier)
            .startWith(defaultMetadata)
            .switchMap {
                it.toMetaDataWithArtwork(
                    mediaController.metadata
                )
            }
    }

    /**
     * Error path for the connector's metadata and action pipelines, with a fixed message and this
     * class's logger.
     */
    private fun onUnexpectedError(throwable: Throwable) {
        UnexpectedErrorHandler.onErrorLogAndThrow(
            throwable,
            "Unexpected error in audio service subscription.",
            LOG
        )
    }

    companion object {
        /**
         * One logger shared by every instance of the service.
         */
        private val LOG = Logger.FACTORY.create(AudioService::class.java)
        /**
         * Intent action that onStartCommand routes to the sleep notification builder.
         */
        const val SLEEP_COUNTDOWN_ACTION = "com.global.player.sleep.action"
        @JvmField
        val EXTRA_ACTION = "${AudioService::class.java.name}.EXTRA_ACTION"
    }
}
