/*
 * Hosts the sign-in flow in one content container and swaps fragments in it as the view callbacks
 * ask. Back-toolbar, message and presenter behaviors are registered at construction, and the
 * navigator behavior is added in onCreate. Intent extras supply an optional gate state and a
 * required origin screen, which are forwarded to the fragments it builds. A back press is offered
 * first to the error screen, then to the top fragment, then to the default handling. Loader
 * visibility is saved and restored when the activity is recreated.
 */
package com.global.user.views.signin

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.ui.OnBackListener
import com.global.user.R
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.presenters.SignInPresenter
import com.global.user.utils.SignInGateManager.SignInGateState
import com.global.user.views.signin.SignInGateFragment.SignInGateTab
import com.global.user.views.signin.SignInGateFragment.SignInGateTab.CREATE_ACCOUNT
import com.global.user.views.signin.SignInGateFragment.SignInGateTab.SIGN_IN
import kotlinx.android.synthetic.main.signin_activity.*
import org.koin.android.ext.android.inject
import java.io.Serializable

class SignInActivity : BehaviorActivity(), ISignInView, ISignInViewHost {

    private val messageBus: IMessageBus by inject()
    private val presenter: SignInPresenter by inject()
    private val navigatorBehavior by inject<INavigator>()
    override var signInGateScreen: HardGateScreenDTO? = null
    /**
     * Alias for signInGateScreen: reads and writes go to the same stored value.
     */
    override var gateScreen: HardGateScreenDTO?
        get() = signInGateScreen
        set(value) {
            signInGateScreen = value
        }

    override val signInGateState by lazy {
        // A missing extra gives null, but a string that is not a SignInGateState name makes
        // valueOf throw IllegalArgumentException.
        intent.getStringExtra(SIGNIN_GATE_STATE_KEY)?.let { SignInGateState.valueOf(it) }
    }

    private val originScreen by lazy {
        // Being lazy, the missing-extra exception is raised only on first read, for example when
        // the gate, additional-data or create-account fragment is built.
        intent.getStringExtra(ORIGIN_SCREEN_KEY) ?: throw IllegalArgumentException("$ORIGIN_SCREEN_KEY not found in ${this.javaClass.name.substringAfterLast(".")} arguments")
    }

    /**
     * messageBus is wrapped in a lambda so it is resolved later, while reading presenter here
     * resolves it from Koin during construction.
     */
    init {
        addBehavior(BackToolbarActivityBehavior())
        addBehavior(MessageBehavior({ messageBus }, R.id.content_coordinator))
        addBehavior(PresenterBehavior(this, presenter))
    }

    private val topFragment
        get() = supportFragmentManager.findFragmentById(SIGNIN_CONTENT_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the injected INavigator does not also implement
        // IActivityBehavior.
        addBehavior(navigatorBehavior as IActivityBehavior)
        setContentView(R.layout.signin_activity)
        title = getString(R.string.sign_in)
        initialiseToolbar()

        // Fragments are placed only on first creation. After recreation the FragmentManager
        // restores them, and replacing them again would drop the restored fragment and its back
        // stack.
        if (savedInstanceState == null) {
            if (isEncouragement()) showEncouragingFragment()
            else showGateFragment()
        } else {
            setLoadingBarVisibilityFrom(savedInstanceState.getBoolean(LOADING_VISIBLE_KEY))
        }
    }

    /**
     * A null gate state counts as not encouragement, so the gate fragment is shown.
     */
    private fun isEncouragement() = signInGateState?.let { it == SignInGateState.ENCOURAGEMENT } ?: false

    private fun initialiseToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.hide()
    }

    override fun onBackPressed() {
        // The order matters: a visible error screen consumes the press before any fragment sees
        // it.
        if (errorShowing()) return
        if (backPressHandledBy(topFragment)) return
        super.onBackPressed()
    }

    override fun onClose() = onBackPressed()

    override fun showLoader() {
        progressbar?.isVisible = true
    }

    override fun hideLoader() {
        progressbar?.isVisible = false
    }

    override fun dismissLoginView() {
        hideLoader()
        finish()
    }

    override fun onLoginSuccess() {
        // The result is set but the activity stays open; dismissLoginView is what finishes it.
        setResult(SIGN_IN_RESULT_SUCCESSFUL_CODE, intent)
    }

    override fun showAdditionalDataForm() {
        hideLoader()
        showFragment(AdditionalDataFragment.create(originScreen))
    }

    override fun showErrorMessage(gigyaCustomError: GigyaCustomError) {
        hideLoader()
        showToolbar(true, true)
        error_screen?.show(gigyaCustomError.title, gigyaCustomError.message)
    }

    override fun showRequireEmailFragment(extraInfo: Serializable) {
        hideLoader()
        showFragment(SignInRequireEmailFragment.create(extraInfo))
    }

    /**
     * These routes go through showGateFragment, which adds no back-stack entry, so Back from them
     * is not undone by popping.
     */
    override fun showEmailSignInView() = showGateFragment(defaultTab = SIGN_IN)
    override fun showCreateAccountView() = showGateFragment(defaultTab = CREATE_ACCOUNT)
    override fun showCreateAccountForm() = showFragment(CreateAccountFragment.create(originScreen, signInGateState?.name))

    override fun showToolbar(showToolbar: Boolean, showBack: Boolean, title: String?) {
        supportActionBar?.apply {
            this.title = title ?: getString(R.string.sign_in)

            // set visibility
            if (showToolbar) show() else hide()
            // back button
            setDisplayHomeAsUpEnabled(showBack)
        }
    }

    private fun showEncouragingFragment() {
        supportFragmentManager.beginTransaction()
            .replace(SIGNIN_CONTENT_ID, EncouragingGateFragment())
            .commit()
    }

    private fun showGateFragment(defaultTab: SignInGateTab? = null) {
        supportFragmentManager.beginTransaction()
            .replace(SIGNIN_CONTENT_ID, SignInGateFragment.create(originScreen, signInGateState?.name, defaultTab?.name))
            .commit()
    }

    /**
     * Unlike the gate and encouraging fragments, this one is added to the back stack, so Back
     * returns to the fragment it replaced.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(SIGNIN_CONTENT_ID, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun setLoadingBarVisibilityFrom(isVisible: Boolean) {
        if (isVisible) showLoader() else hideLoader()
    }

    override fun onSaveInstanceState(state: Bundle) {
        // A missing progress bar is saved as not visible, and onCreate restores this value.
        state.putBoolean(LOADING_VISIBLE_KEY, progressbar?.isVisible ?: false)
        super.onSaveInstanceState(state)
    }

    private fun errorShowing(): Boolean {
        if (error_screen?.isVisible == true) {
            // Hides the toolbar that showErrorMessage revealed, then returns true so the press is
            // consumed.
            showToolbar(false)
            error_screen?.hide()
            return true
        }
        return false
    }

    private fun backPressHandledBy(topFragment: Fragment?): Boolean {
        // Returns false when the fragment is null, does not implement OnBackListener, or declines
        // the press, and the activity's default back handling then runs.
        return topFragment is OnBackListener && topFragment.onBackPressed()
    }

    companion object {

        private const val LOADING_VISIBLE_KEY = "loading_key"
        const val DEFAULT_TAB_KEY = "default_tab_key"

        const val SIGNIN_GATE_STATE_KEY = "signin_gate_state_key"
        const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"

        const val SIGN_IN_RESULT_SUCCESSFUL_CODE = 64881
        const val SIGN_IN_REQUEST_CODE = 64882
        const val MY_RADIO_SIGN_IN_REQUEST_CODE = 64883

        private val SIGNIN_CONTENT_ID = R.id.signin_content
    }
}
