/*
 * Hosts the settings screen as an MVI view. User actions from the list adapter, and intents posted
 * after sign-in or from the launch extra, go into intentSubject, which is exposed as
 * intentObservable to the presenter wired in through PresenterBehavior. Each SettingsState is then
 * drawn by render onto the adapter and the progress bar. The adapter is created in onCreate, so it
 * exists before the onStart, onStop and onDestroy calls it follows. The activity also opens the
 * debug config, the QR screen, the splash screen and a restarted main activity.
 */
package com.sylerio.guacamole.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.global.configuration.ui.DebugConfigFragment
import com.global.configuration.ui.DebugConfigListener
import com.global.core.IForegroundAnalytics
import com.global.core.VersionInfo
import com.global.core.VersionUtils
import com.global.core.analytics.data.Navigation
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.PlaybarActivity
import com.global.guacamole.brand.Brand
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.MviView
import com.global.navigation.ISettingsActivity
import com.global.settings.qrcode.NotificationQRActivity
import com.global.settings.ui.ISettingsMviActivity
import com.global.settings.ui.SettingsIntent
import com.global.settings.ui.SettingsPresenter
import com.global.settings.ui.SettingsState
import com.global.settings.ui.adapter.SettingsAdapter
import com.sylerio.guacamole.R
import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.main.views.SplashActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent

class SettingsActivity : PlaybarActivity(), MviView<SettingsIntent, SettingsState>, DebugConfigListener,
        ISettingsMviActivity, ISettingsActivity {

    private lateinit var adapter: SettingsAdapter

    /**
     * A PublishSubject only delivers intents emitted after a subscriber attaches, so anything sent
     * before the presenter subscribes is dropped.
     */
    internal val intentSubject: PublishSubject<SettingsIntent> = PublishSubject.create()

    /**
     * Resolved eagerly at construction, unlike the lazily injected fields below, because the init
     * block hands it to PresenterBehavior.
     */
    private val presenter: SettingsPresenter = KoinJavaComponent.get(SettingsPresenter::class.java)

    private val analytics: IForegroundAnalytics by inject()

    private val navigatorBehavior: NavigatorBehavior by inject()

    private val messageBus: IMessageBus by inject()

    /**
     * With CLEAR_TOP, if MainActivity is already in the task, every activity above it, including
     * this one, is finished.
     */
    override val restartMainActivity: () -> Unit = {
        Intent(this@SettingsActivity, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }.let { startActivity(it) }
    }

    /**
     * navigatorBehavior is not registered here but later, in onCreate.
     */
    init {
        addBehavior(CanBackActivityBehavior())
        addBehavior(BackToolbarActivityBehavior())
        addBehavior(PresenterBehavior(this, presenter))
        addBehavior(MessageBehavior({ messageBus }, R.id.content_coordinator))
    }

    override val intentObservable: Observable<SettingsIntent> get() = intentSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBehavior(navigatorBehavior)
        setContentView(R.layout.settings_activity)

        analytics.logNavigatedTo(Navigation.SETTINGS, Brand.GLOBAL)

        // The lambda lets the adapter trigger a full app restart through the splash screen.
        adapter = SettingsAdapter(intentSubject, this, this, { launchSplashScreen() })

        // The non-null assertion throws if settings_activity lacks recycler_view.
        findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = adapter
        // For a version name of 1.2 and code 45, the first line reads "<app name> v1.2 [45]".
        adapter.setVersionString(createVersionInfoText(VersionUtils.createVersionInfo(this)))

        intent.extras?.let {
            if (it.getBoolean("ALEXA_LINKING_EXTRA")) {
                // Posting defers the Alexa intent until after onCreate returns, instead of
                // emitting it while the activity is still being created.
                Handler(Looper.getMainLooper()).post {
                    intentSubject.onNext(SettingsIntent.AlexaAccountLinking(this))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        adapter.onAttach()
    }

    /**
     * The order mirrors onStart: the adapter detaches before the superclass stops.
     */
    override fun onStop() {
        adapter.onDetach()
        super.onStop()
    }

    override fun onDestroy() {
        adapter.onDestroy()
        super.onDestroy()
    }

    override fun openNotificationQRCode() {
        startActivity(Intent(this, NotificationQRActivity::class.java))
    }

    override fun openDebug() {
        showFragment(DebugConfigFragment(this))
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * trimMargin strips the indentation up to the bar on the second line, and the year comes from
     * the clock at each call.
     */
    private fun createVersionInfoText(versionInfo: VersionInfo): String =
            """${getString(R.string.app_name)} v${versionInfo.name} [${versionInfo.code}]
                |© ${Calendar.getInstance().get(Calendar.YEAR)} ${getString(R.string.copyrights_footer)}""".trimMargin()

    override fun render(state: SettingsState) {
        // An empty station list leaves the previous rows and header untouched, so this never
        // clears stations or hides the header.
        if (state.stationItems.isNotEmpty()) {
            adapter.setData(state.stationItems)
            adapter.setStationSettingsHeaderVisibility(true)
        }
        adapter.enableUserConsent(state.userConsentEnabled)
        adapter.setDownloadOverMeteredNetwork(state.downloadOverMeteredNetwork)
        // A null links value keeps whatever legal links were set before.
        state.links?.let {
            adapter.setLegalLinks(it)
        }

        // The safe call skips this step if the layout has no progress_bar.
        findViewById<View>(R.id.progress_bar)?.isVisible = state.loading
        // Alexa is only switched on here, never off, so a later state with alexaEnabled false has
        // no effect.
        if (state.alexaEnabled) adapter.enableAlexa()
    }

    override fun showSignin() {
        // Once sign-in completes, the Alexa linking intent is posted to the main looper, just as
        // the launch extra does.
        signInBehavior.signIn(this, "") {
            Handler(Looper.getMainLooper()).post {
                intentSubject.onNext(SettingsIntent.AlexaAccountLinking(this))
            }
        }
    }

    private fun launchSplashScreen() {
        // NEW_TASK with CLEAR_TASK clears every activity in the task before the splash screen
        // starts.
        startActivity(Intent(this, SplashActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
