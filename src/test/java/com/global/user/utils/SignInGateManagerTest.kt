/*
 * Shows the sign-in gate moving from encouragement to the hard gate as free visits are used up,
 * and lifting once the user is signed in. Stubbed config sets two free visits.
 * `SignInGateManager.Impl` reads that limit and the visit count and sign-in state from real
 * preferences. Each encouraging-gate presenter counts a visit when the user dismisses it.
 * `SignInGatePresenter` then acts on the hard-gate state its view reports.
 */
package com.global.user.utils

import android.app.Application
import android.content.Context
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import com.global.guacamole.storage.UserPreferences
import com.global.user.UserAnalytics
import com.global.user.presenters.EncouragingGatePresenter
import com.global.user.presenters.SignInGatePresenter
import com.global.user.presenters.TestResources
import com.global.user.utils.SignInGateManager.SignInGateState
import com.global.user.views.signin.EncouragingViewListener
import com.global.user.views.signin.IEncouragingGateView
import com.global.user.views.signin.ISignInGateView
import com.google.gson.Gson
import com.sylerio.guacamole.storage.InterProcessStorage
import com.sylerio.guacamole.storage.PersistentStorage
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

// Collaborators the gate does not reach on this path.
private inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInGateManagerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A limit of two free visits, parsed from JSON the way the app reads its features.
     */
    private val features = Gson().fromJson("""{"signin":{"free_visits":2}}""", GlobalFeaturesDTO::class.java)
    /**
     * The stream and the snapshot both return the same parsed features, so the limit is two
     * whichever one the manager reads.
     */
    private val config = object : GlobalConfigInteractor by unused() {
        override val featuresObservable: Observable<GlobalFeaturesDTO> = Observable.just(this@SignInGateManagerTest.features)
        override val features: GlobalFeaturesDTO = this@SignInGateManagerTest.features
    }
    /**
     * Real preference storage holds the visit count and the sign-in flag that decide the gate
     * state.
     */
    private val preferences = UserPreferences({ InterProcessStorage(app, it) },
        PersistentStorage(app.getSharedPreferences("avocado", Context.MODE_PRIVATE)), Gson())
    private val manager = SignInGateManager.Impl(preferences, config)
    private val analytics = UserAnalytics.Impl(unused())

    @Test
    fun `the encouragement turns into the hard gate after the free visits are dismissed`() {
        // With no visits and nobody signed in, the gate starts as encouragement.
        assertEquals(SignInGateState.ENCOURAGEMENT, manager.signInGateState.blockingGet())

        val listeners = mutableListOf<EncouragingViewListener>()
        val encouragingView = object : IEncouragingGateView {
            override fun addListener(listener: EncouragingViewListener) { listeners += listener }
            override fun removeListener(listener: EncouragingViewListener) { listeners -= listener }
            override fun setCoverImage(url: String, errorRes: Int) {}
            override fun setDefaultCover(image: Int) {}
            override fun setEncouragingList(reasons: List<String>) {}
            override fun onGateScreenChanged(screen: com.global.guacamole.data.signin.HardGateScreenDTO?) {}
        }
        // Each round builds a new presenter and attaches it, dismisses through its listener, and
        // then detaches it.
        repeat(2) {
            val presenter = EncouragingGatePresenter(manager, analytics, unused(), unused(), TestResources())
            presenter.onAttach(encouragingView)
            // The list is copied first, so a listener that changes it during the call does not
            // break the iteration.
            listeners.toList().forEach { it.onDismissView() }
            // Detaching removes the listener, so the next round's presenter starts from an empty
            // list.
            presenter.onDetach(encouragingView)
        }
        // Two dismissals give two stored visits, reaching the limit of two.
        assertEquals(2, manager.totalVisits.get())
        assertEquals(SignInGateState.HARD_GATE, manager.signInGateState.blockingGet())

        // The hard gate cannot be closed.
        var closeHidden = false
        val gateView = object : ISignInGateView by unused() {
            override val originScreen = "home"
            override val signInGateState: SignInGateState? = SignInGateState.HARD_GATE
            override fun addListener(listener: com.global.user.views.signin.SignInGateViewListener) {}
            override fun removeListener(listener: com.global.user.views.signin.SignInGateViewListener) {}
            override fun hideCloseButton() { closeHidden = true }
        }
        // Attaching to a view whose state is HARD_GATE must hide the close button.
        SignInGatePresenter(manager, analytics).onAttach(gateView)
        assertTrue(closeHidden)

        // A signed-in user is never gated.
        preferences.signInState.put(true)
        // Setting the sign-in flag to true changes the gate to NO_GATE even with the visit limit
        // used up.
        assertEquals(SignInGateState.NO_GATE, manager.signInGateState.blockingGet())
    }
}
