/*
 * Exercises the sleep timer from its dialog to stopped audio, using a real SleepNotificationHelper
 * whose player is a recording proxy. The computation scheduler is swapped for a TestScheduler, so
 * the countdown moves only when the test advances clock. Koin hands the helper and an analytics
 * logger to SleepTimer. One test accepts the default time, reads the length from the logged event
 * and steps to one second past the end. The other starts a countdown directly and stops it with
 * the dialog's neutral button.
 */
package com.global.settings.sleep

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import com.global.core.analytics.AnalyticsLogger
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.brand.BrandResourcesProvider
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.settings.SettingsAnalytics
import com.sylerio.audioservice.notification.SleepNotificationBuilder
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SleepTimerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val clock = TestScheduler()
    /**
     * Names of the IStreamMultiplexer methods the helper calls, in order; the proxy answers every
     * call with null.
     */
    private val playerCalls = mutableListOf<String>()
    /**
     * Keeps the latest bundle for each analytics event name; the start event gives the chosen
     * countdown length.
     */
    private val events = mutableMapOf<String, Bundle>()
    private val helper = SleepNotificationHelper(
        app,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IStreamMultiplexer::class.java)) { _, method, _ ->
            playerCalls += method.name; null
        } as IStreamMultiplexer,
        object : BrandResourcesProvider {
            override val notificationIcon = android.R.drawable.ic_lock_idle_alarm
            override val applicationId = "test"
            override fun getThemeId(brand: Brand) = 0
        },
        object : SchedulersProvider {
            override val main = Schedulers.trampoline()
            override val background = Schedulers.trampoline()
        }
    )

    @Before
    fun setUp() {
        // Every computation-scheduler lookup now returns clock, so intervals and delays in the
        // countdown wait for advanceTimeBy or triggerActions; tearDown resets the plugins.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val logger = object : AnalyticsLogger {
            override fun logEvent(eventName: String, bundle: Bundle) { events[eventName] = bundle }
            override fun logException(throwable: Throwable) {}
        }
        startKoin {
            modules(module {
                // SleepTimer reaches the helper through Koin, so the dialog drives the same helper
                // the test observes.
                single<SleepNotificationBuilder> { helper }
                single<SettingsAnalytics> { SettingsAnalytics.Impl(logger) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        RxJavaPlugins.reset()
    }

    @Test
    fun `the time picked counts down in a notification and then stops the audio`() {
        SleepTimer().showDialog(Robolectric.buildActivity(Activity::class.java).setup().get())
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The picker opens at now + 15 minutes, to the minute.
        val seconds = events.getValue("sleep_timer_start_button_tapped").getInt("sleep_timer_seconds")
        // A range rather than exactly 900 seconds, because rounding to the minute makes the length
        // depend on the current second.
        assertTrue("$seconds", seconds in 780..900)
        val active = helper.isTimerActiveObservable.test()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Leaves 61 seconds to go, shown as 01:01 in the single notification.
        clock.advanceTimeBy(seconds - 61L, TimeUnit.SECONDS)
        assertEquals("01:01", shadowOf(notifications.allNotifications.single()).contentText)

        // One second still remains, so nothing is stopped yet; the last second brings exactly one
        // stopAudio.
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        assertEquals(emptyList<String>(), playerCalls)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf("stopAudio"), playerCalls)
        // The active stream goes false, true, false across the run, and no notification is left at
        // the end.
        active.assertValues(false, true, false)
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun `stop in the dialog ends a running countdown`() {
        helper.startCountdown(600)
        // Runs the actions due at the current time, so the countdown is already active before the
        // test subscribes.
        clock.triggerActions()
        val active = helper.isTimerActiveObservable.test()

        SleepTimer().showDialog(Robolectric.buildActivity(Activity::class.java).setup().get())
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Advancing past the full 600 seconds shows that the stopped countdown never calls
        // stopAudio.
        clock.advanceTimeBy(600, TimeUnit.SECONDS)

        active.assertValues(true, false)
        assertEquals(emptyList<String>(), playerCalls)
    }
}
