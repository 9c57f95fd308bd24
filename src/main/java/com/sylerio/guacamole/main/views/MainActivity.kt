/*
 * Main screen activity that wires together injected collaborators and screen behaviors, and acts
 * as the view for MainPresenter. Field initializers and init blocks run in declaration order
 * during construction. The foreground injector runs first, then the bottom navigation behavior is
 * built around the shared section subject, then behaviors are added and the presenter is attached.
 * onCreate inflates the layout, hides the toolbar and search view, and registers a broadcast
 * receiver. onDestroy unregisters that receiver before detaching the presenter. User interactions
 * reach registered listeners only while the window has focus.
 */
package com.sylerio.guacamole.main.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.ferfalk.simplesearchview.SimpleSearchView
import com.global.core.IForegroundAnalytics
import com.global.core.PermissionHelper
import com.global.core.behavioral.behaviors.ISignInActivity
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.view.PlaybarActivity
import com.global.guacamole.messages.IMessageBus
import com.global.navigation.links.SectionLink
import com.global.notification.push.optin.PushOptInMainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.R
import com.sylerio.guacamole.behaviors.BottomNavigationBehavior
import com.sylerio.guacamole.behaviors.RetryFailedDownloadsBehavior
import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.main.presenters.MainPresenter

import io.reactivex.subjects.PublishSubject

import java.util.LinkedList

import org.koin.android.ext.android.inject
import org.koin.core.KoinComponent

class MainActivity : PlaybarActivity(), IMainView, ISignInActivity, KoinComponent {

    /**
     * Updated by onWindowFocusChanged and read by onUserInteraction; it starts false, so
     * interactions before the first focus change are not forwarded.
     */
    private var hasFocus: Boolean = false
    private val listeners = LinkedList<MainViewListener>()
    /**
     * Shared with the bottom navigation behavior and handed out through sectionIntentsSubject(),
     * so both work on the same stream of section links.
     */
    private val sectionIntentsSubject: PublishSubject<SectionLink> = PublishSubject.create()
    private val navigatorBehavior by inject<NavigatorBehavior>()
    val presenter by inject<MainPresenter>()
    val analytics by inject<IForegroundAnalytics>()

    val messageBus by inject<IMessageBus>()

    init {
        InjectorProvider.getForegroundInjector().inject(this)
    }

    /**
     * The bottom bar is looked up through a lambda, so the search happens only when the behavior
     * calls it, after setContentView; the layout does not exist yet during construction.
     */
    private val bottomNavigationBehavior = BottomNavigationBehavior(
        sectionIntentsSubject,
        { findViewById<BottomNavigationView>(R.id.bottom_bar)!! }
    )

    /**
     * Every broadcast matching the registered filter opens the push opt-in screen; the action and
     * extras of the received intent are not examined.
     */
    private val testBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            startActivity(Intent(context, PushOptInMainActivity::class.java))
        }
    }

    /**
     * Reading navigatorBehavior and presenter here resolves their lazy Koin injections during
     * construction, after the injector call in the earlier init block.
     */
    init {

        addBehavior(MessageBehavior({ messageBus }, R.id.content_coordinator))
        addBehavior(bottomNavigationBehavior)
        addBehavior(navigatorBehavior)
        addBehavior(RetryFailedDownloadsBehavior())
        presenter.onAttach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        initialiseToolbar()

        val filter = IntentFilter().apply {
            addAction("la.calle.saboya.BROADCAST")
        }
        // Only this app sends the action, so the receiver is not exported where the platform
        // lets a receiver say so.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(testBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(testBroadcastReceiver, filter)
        }
    }

    override fun onResume() {
        Thread.sleep(400)
        super.onResume()
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate; both use the same receiver instance.
        unregisterReceiver(testBroadcastReceiver)
        presenter.onDetach(this)
        super.onDestroy()
    }

    override fun sectionIntentsSubject(): PublishSubject<SectionLink> {
        return sectionIntentsSubject
    }

    private fun initialiseToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.hide()
        hideSearchView()
    }
    private fun hideSearchView() {
        findViewById<SimpleSearchView>(R.id.searchView)!!.visibility = View.GONE
    }
    /**
     * With no listeners registered, or while the window lacks focus, this does nothing.
     */
    override fun onUserInteraction() {
        if (hasFocus) {
            listeners.forEach { listener ->
                listener.onUserInteraction()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        this.hasFocus = hasFocus
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * No duplicate check is made, so a listener added twice is notified twice per interaction.
     */
    override fun addListener(listener: MainViewListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: MainViewListener) {
        // LinkedList.remove drops only the first matching entry, so a listener added twice needs
        // two removals.
        listeners.remove(listener)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is handled as a back press and always reports the event as consumed.
        onBackPressed()
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the request code and the grant results are forwarded; the permissions array is not
        // passed on.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun showSignInGate(originScreen: String, onAuthenticated: () -> Unit) {
        // Delegates to the inherited signInBehavior, passing this activity as the context for the
        // gate.
        signInBehavior.signInIfRequired(this, originScreen, onAuthenticated)
    }

    override fun hasAccessToPremiumFeatures(): Boolean {
        return signInBehavior.hasAccessToPremiumFeatures()
    }
}
