package com.sylerio.guacamole

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.global.configuration.BFF_URL
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.gigya.IEmailSignUpHandler
import com.global.user.gigya.SignUpListener
import com.global.user.gigya.error.GigyaCustomError
import com.global.ads.startup.views.StartupAdActivity
import com.global.user.views.signin.SignInActivity
import com.global.userconsent.ui.UserConsentActivity
import com.sylerio.audioservice.service.AudioService
import com.global.guacamole.types.Mapper
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.injection.myradio.MyRadioInjectorProvider
import com.sylerio.guacamole.live.injection.LiveInjectorProvider
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.main.views.SplashActivity
import com.sylerio.guacamole.mydownloads.main.views.MyDownloadsAdapter
import com.sylerio.guacamole.mydownloads.models.DownloadedShow
import com.sylerio.guacamole.onboarding.views.OnboardingActivity
import com.sylerio.stubserver.StubServer
import org.junit.After
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.lang.reflect.Modifier
import java.net.URI
import java.nio.file.Files

/**
 * The app from its real start, as a user meets it, with the stub server as the app's servers and
 * the host's stand-ins (HostShadows.kt). A job's test extends this, calls [start] and goes on as a
 * user would.
 */
@Config(application = AppRun.App::class, shadows = [ShadowCastContext::class, ShadowSessionManager::class,
    ShadowWorkManagerImpl::class, ShadowAdvertisingIdClient::class, ShadowLocalMediaSession::class, ShadowLocalMediaController::class, ShadowTransportControls::class,
    ShadowRealTimeAudioTrack::class, ShadowFrameworkViewAnimator::class, ShadowUnattachedActivity::class, ShadowQueuedDownloadManager::class])
abstract class AppRun {

    /**
     * The app on a device where the debug picker pointed the BFF URL at the server (the preference
     * that it keeps), and whose internet is this machine: the device's internet check asks a fixed
     * outside host, so the server is the HTTP proxy (the app's own calls go to it directly).
     */
    open class App : GuacamoleApplication() {
        override fun onCreate() {
            // Set before super.onCreate, so the app's first calls find the server running; each
            // test's app gets a new one.
            server = StubServer()
            val url = server.start()
            // commit writes before it returns, so the preference is in place when super.onCreate
            // reads it.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(BFF_URL, url).commit()
            // These set a JVM-wide proxy that the default ProxySelector reads. The JVM outlives
            // the test, so stopApp clears them.
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", URI(url).port.toString())
            // The device's network is up and has been found to reach the internet.
            val connectivity = getSystemService(ConnectivityManager::class.java)!!
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
            // The system keeps its last connectivity change as a sticky broadcast, which a new receiver gets at once.
            sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            // The system grants the manifest's normal permissions at install (Robolectric grants none).
            shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.WAKE_LOCK)
            // The system starts the manifest's content providers before the app (Robolectric does not).
            packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                // Each provider is made and attached under its manifest authority, before the
                // application's own onCreate.
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
            // Called last, so the server, preference, network, permissions and providers above are
            // all ready when the app starts.
            super.onCreate()
        }

        /**
         * The app's folder in the device's shared storage, where downloads go. A device's path is short
         * (`/storage/emulated/0/Android/data/<package>/files`), and the app cuts a longer file path at
         * 127 characters; Robolectric's lies deep in a folder named after the test, so here it is short too.
         */
        val externalFiles: File by lazy { Files.createTempDirectory("files").toFile() }

        /**
         * The type's folder is made on each call, as a device returns a folder that exists.
         */
        override fun getExternalFilesDir(type: String?): File = (type?.let { File(externalFiles, it) } ?: externalFiles).apply { mkdirs() }
    }

    companion object {
        /** The servers of the running app: a new one for each test's app. */
        lateinit var server: StubServer
    }

    val app get() = RuntimeEnvironment.getApplication() as App

    private var audioService: AudioService? = null

    @After
    fun stopApp() {
        // The process ends: its player stops with it, before its server goes.
        audioService?.let { service ->
            service.sessionToken?.let { MediaControllerCompat(app, it).transportControls.stop() }
            // Runs the stop on the main looper before the service is destroyed.
            idle()
            service.onDestroy()
        }
        server.shutdown()
        app.externalFiles.deleteRecursively()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        // The next test's app is a new process: Koin, which the app starts once per process, the
        // components that the app's injectors keep, WorkManager and the media sessions start again.
        stopKoin()
        ShadowWorkManagerImpl.reset()
        ShadowLocalMediaSession.resetSessions()
        // For the injectors' static fields, maps and SparseArrays are emptied in place and Mapper
        // values are kept. Any other field is set to null so that it is built anew.
        listOf(InjectorProvider::class.java, LiveInjectorProvider::class.java, MyRadioInjectorProvider::class.java)
            .flatMap { it.declaredFields.asList() }.filter { Modifier.isStatic(it.modifiers) }.forEach {
            it.isAccessible = true
            when (val value = it.get(null)) {
                is MutableMap<*, *> -> value.clear()
                is SparseArray<*> -> value.clear()
                is Mapper<*, *> -> Unit
                else -> it.set(null, null)
            }
        }
    }

    /**
     * Launches the app and follows the screens it opens, as a first-time user does, up to
     * MainActivity: consent closes by itself, onboarding is skipped. [onScreen] sees each screen
     * first and may act on it instead (true: handled).
     */
    fun start(onScreen: (Activity) -> Boolean = { false }): MainActivity {
        // Robolectric binds no service by itself: the media browser of the app reaches the app's own
        // audio service, made and bound as the system would. The app's connection asked for it as
        // the app started, so it is made before the main looper runs.
        val audioService = Robolectric.buildService(AudioService::class.java).get().apply { onCreate() }
        // Binding to AudioService now hands over this instance's binder, as the system's binding
        // would.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java),
            audioService.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        this.audioService = audioService

        return launch(onScreen)
    }

    /** Launches the app again from its launcher icon, as [start] does. */
    fun launch(onScreen: (Activity) -> Boolean = { false }): MainActivity {
        // Kept in screens so that the first screen opened covers the splash.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().also { screens += it }.get()
        show(splash)
        while (true) {
            // The loop only ends at MainActivity. A flow that never reaches it fails here when
            // until runs out after 20 s.
            val intent = until { shadowOf(app).nextStartedActivity }
            // The system's own screens (a permission request) are left unanswered.
            if (intent.component?.packageName != app.packageName) continue
            val screen = open(intent)
            // When onScreen takes a screen, launch does nothing more with it, so onScreen must
            // close or leave it itself.
            if (onScreen(screen)) continue
            when (screen) {
                // The splash waits for these: consent has no UI of its own here and the IMA stand-in
                // loads no ad, so each closes by itself; the sign-in gate closes as the user leaves it
                // (onScreen). The result goes back to the splash.
                is UserConsentActivity, is StartupAdActivity, is SignInActivity -> {
                    // takeIf turns false into null, so until waits until the screen is finishing.
                    until { screen.isFinishing.takeIf { it } }
                    back()
                }
                is OnboardingActivity -> screen.findViewById<View>(R.id.skip)!!.performClick()
                is MainActivity -> return screen
            }
        }
    }

    /**
     * The screens the system keeps, the top one last, for a test that moves them on (the user
     * leaves the app); and those opened for a result.
     */
    val screens = mutableListOf<ActivityController<out Activity>>()
    /**
     * Screens opened for a result; back() hands the result to the screen below.
     */
    private val forResult = mutableSetOf<Activity>()

    /**
     * Opens the screen that [intent] names, as the system would, and prints what it shows: the
     * screen it covers is paused, then stopped once the new one shows; finished screens are destroyed.
     */
    fun open(intent: Intent): Activity {
        val covered = screens.lastOrNull()?.pause()
        val askedForResult = covered != null &&
            generateSequence { shadowOf(covered.get()).nextStartedActivityForResult }.any { it.intent.filterEquals(intent) }
        // setup takes the new screen up to resumed and visible before the covered one is stopped.
        val opened = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        covered?.stop()
        // Screens that have finished are destroyed and dropped from the stack.
        screens.removeAll { it.get().isFinishing.also { finished -> if (finished) it.destroy() } }
        screens += opened
        if (askedForResult) forResult += opened.get()
        // Idle first, so posted work has run before its texts are printed.
        return opened.get().also { idle(); show(it) }
    }

    /**
     * The Back key on the top screen, or the return from a screen that has finished by itself: as
     * on a device, the finished screen is paused, the one below comes back (first getting the
     * result, when it asked for one) and the finished one is stopped and destroyed. Returns the
     * screen now on top.
     */
    fun back(): Activity {
        val top = screens.last()
        val screen = top.get()
        // A screen that has already finished gets no Back key; it is only returned from.
        if (!screen.isFinishing) {
            screen.onBackPressed()
            idle()
            // Back was taken inside the screen (a fragment popped).
            if (!screen.isFinishing) return screen
        }
        // The finished screen comes off before the one below comes back, so screens.last() is the
        // screen below.
        screens.removeLast()
        top.pause()
        val below = screens.last().restart()
        // The result reaches the screen below before it resumes, as on a device.
        if (forResult.remove(screen)) shadowOf(below.get()).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        below.resume()
        top.stop().destroy()
        return below.get().also { idle(); show(it) }
    }

    /** Opens the screen that the app started last. */
    fun next(): Activity = open(until { shadowOf(app).nextStartedActivity })

    fun show(activity: Activity) = println("== ${activity.javaClass.simpleName}\n" + texts(activity).joinToString("\n") { "  $it" })

    /** The texts that [activity] shows, a picture as its description in brackets. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts that [root] and the views in it show. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            // A hidden view is skipped along with everything in it.
            if (!view.isShown) return
            // Only a leaf that is not a TextView shows its description in brackets, which matches
            // findText.
            if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
            else if (view !is ViewGroup && !view.contentDescription.isNullOrBlank()) out += "[${view.contentDescription}]"
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        return out
    }

    /**
     * The shown view of [activity] whose text is [text] (a picture: its description in brackets), as
     * a user finds it: its lists scrolled down to it, then once more from the top, until it shows
     * (for at most 20 s).
     */
    fun viewWithText(activity: Activity, text: String): View = viewWithText(activity.window.decorView, text)

    /** The shown view in [root] (a screen, a dialog, a part of a screen) whose text is [text], as above. */
    fun viewWithText(root: View, text: String): View {
        val end = System.currentTimeMillis() + 20_000
        var fromTop = false
        while (true) {
            findText(root, text)?.let { return it }
            val lists = lists(root)
            // Takes the first list in tree order that can still scroll down.
            val list = lists.firstOrNull { it.canScrollVertically(1) }
            when {
                list != null -> list.scrollBy(0, list.height / 2)
                // Once nothing scrolls further down, every list goes back to the top, once per
                // pass.
                !fromTop && lists.any { it.canScrollVertically(-1) } -> lists.forEach { it.scrollToPosition(0) }.also { fromTop = true }
                // It waits 50 ms for the content to change, then allows another pass from the top
                // until 20 s are up.
                System.currentTimeMillis() < end -> Thread.sleep(50).also { fromTop = false }
                else -> error("no \"$text\" in ${texts(root)}")
            }
            idle()
        }
    }

    /** Taps [view] as a finger would: the view, or the row that holds it, takes the click. */
    fun tap(view: View) {
        // Clicks the view itself or its nearest clickable parent. first throws when nothing up the
        // tree is clickable.
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        idle()
    }

    private fun lists(view: View): List<RecyclerView> = when {
        !view.isShown -> emptyList()
        view is RecyclerView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view !is TextView && view !is ViewGroup && "[${view.contentDescription}]" == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The user signs up by email, through the app's own sign-up (as its create-account form does),
     * and so is signed in.
     */
    fun signUp(email: String = "listener@example.com"): UserAccountDetails {
        var account: UserAccountDetails? = null
        KoinContextHandler.get().get<IEmailSignUpHandler>().register(UserAccountDetails(firstName = "Ann", lastName = "Lee",
            email = email, loginProvider = "site", dayOfBirth = "5", monthOfBirth = "3", yearOfBirth = "1990", gender = "f",
            country = "Other"), "secret1", false, null, object : SignUpListener {
            override fun onSuccess(signedUp: UserAccountDetails) { account = signedUp }
            // A failed sign-up ends the test with the error's message.
            override fun onSignUpFailed(error: GigyaCustomError) = throw AssertionError(error.message)
        })
        // until runs the main looper until the listener has set account.
        return until { account }
    }

    /** The shows that My Library's radio page holds. */
    fun libraryShows(main: MainActivity): List<DownloadedShow> =
        (main.findViewById<RecyclerView>(R.id.downloaded_shows_list)?.adapter as? MyDownloadsAdapter)?.getAll().orEmpty()

    /** Runs the main looper (the app's Rx main scheduler) until the answer comes, for at most 20 s. */
    fun <T> until(answer: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            // A null answer means "not yet". A Boolean condition is passed as takeIf { it }, so
            // that false keeps waiting.
            answer()?.let { return it }
            // Checked after each try, so one last try comes when the 20 s are up.
            check(System.currentTimeMillis() < end) { "nothing came within 20 s" }
            Thread.sleep(50)
        }
    }
}
