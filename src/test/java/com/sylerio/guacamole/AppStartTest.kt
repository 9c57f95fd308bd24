package com.sylerio.guacamole

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import androidx.viewpager.widget.ViewPager
import androidx.preference.PreferenceManager
import com.global.configuration.BFF_URL
import com.sylerio.audioservice.service.AudioService
import com.global.userconsent.ui.UserConsentActivity
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.main.views.SplashActivity
import com.sylerio.guacamole.onboarding.views.OnboardingActivity
import com.sylerio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URI

/**
 * The app's start as a first-time user meets it: GuacamoleApplication, then SplashActivity and
 * each screen it routes to, up to MainActivity's Live Radio tab, with the stub server as the app's
 * servers. Prints the visible texts of each screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppStartTest.App::class, shadows = [ShadowCastContext::class, ShadowSessionManager::class, ShadowWorkManagerImpl::class])
class AppStartTest {

    /**
     * The app on a device where the debug picker pointed the BFF URL at the server (the preference
     * that it keeps), and whose internet is this machine: the device's internet check asks a fixed
     * outside host, so the server is the HTTP proxy (the app's own calls go to it directly).
     */
    class App : GuacamoleApplication() {
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(BFF_URL, url).commit()
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", URI(url).port.toString())
            // The device's network is up and has been found to reach the internet.
            val connectivity = getSystemService(ConnectivityManager::class.java)!!
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
            super.onCreate()
        }
    }

    companion object {
        private val server = StubServer()
        private val url by lazy { server.start() }
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        // Koin is started by the app once per process; the next test's app starts it again.
        stopKoin()
    }

    @Test
    fun `a first start reaches the Live Radio tab listing the served stations`() {
        val app = RuntimeEnvironment.getApplication()
        // The stations the server was given: its brands, by name.
        val served = JsonParser.parseString(StubServer::class.java.getResource("/stubserver/stations.json")!!.readText())
            .asJsonObject["brands"].asJsonArray.map { it.asJsonObject["name"].asString }

        // Robolectric binds no service by itself: the media browser of the app reaches the app's own
        // audio service, made and bound as the system would.
        // The app's connection asked for it as the app started, so it is made before the main looper runs.
        val audioService = Robolectric.buildService(AudioService::class.java).get().apply { onCreate() }
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java),
            audioService.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("SplashActivity", splash)
        var main: MainActivity? = null
        while (main == null) {
            val intent = until { shadowOf(app).nextStartedActivity }
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                .setup().get()
            // The Live Radio tab's station logos come with the served data.
            if (screen is MainActivity) until { texts(screen).takeIf { shown -> served.any { listed(it, shown) } } }
            show(screen.javaClass.simpleName, screen)
            when (screen) {
                // Consent has no UI of its own here: it closes by itself, and its result goes back to the splash.
                is UserConsentActivity -> {
                    until { screen.isFinishing.takeIf { it } }
                    shadowOf(splash).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
                }
                is OnboardingActivity -> screen.findViewById<View>(R.id.skip)!!.performClick()
                is MainActivity -> main = screen
            }
        }

        // The logo carousel shows five stations at a time: a swipe of the station pager brings the next in.
        val pager = main!!.findViewById<ViewPager>(R.id.brand_body_pager)!!
        val shown = texts(main).toMutableSet()
        repeat(served.size) {
            pager.currentItem += 1
            until { true }
            shown += texts(main)
        }
        served.forEach { assertTrue("$it in $shown", listed(it, shown)) }
    }

    // A station is listed by its name, or by its logo, which is described by the app's brand name for it.
    private fun listed(name: String, shown: Collection<String>) =
        shown.any { it == name || it == "[${name.uppercase().replace(' ', '_')}]" }

    private fun show(name: String, activity: Activity) = println("== $name\n" + texts(activity).joinToString("\n") { "  $it" })

    private fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
            else if (view !is ViewGroup && !view.contentDescription.isNullOrBlank()) out += "[${view.contentDescription}]"
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return out
    }

    // Runs the main looper (the app's Rx main scheduler) until the answer comes, for at most 20 s.
    private fun <T> until(answer: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            answer()?.let { return it }
            check(System.currentTimeMillis() < end) { "nothing came within 20 s" }
            Thread.sleep(50)
        }
    }
}
