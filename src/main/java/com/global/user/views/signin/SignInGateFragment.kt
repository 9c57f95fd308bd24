/*
 * Shows a sign-in gate with a close button and a two-tab pager for signing in or creating an
 * account, which it places inside its own layout. The factory `create` stores the gate state,
 * default tab and origin screen as strings in the arguments, and the lazy properties read them
 * back on first use. The hosting activity is used only if it implements ISignInViewHost: it hides
 * the toolbar, handles close and receives gate-screen changes. The presenter comes from Koin and
 * is attached as a behavior at construction. Back presses are passed on to the registered
 * listeners as dismissals.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.ViewPagerFragment
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.IListenableViewDelegate
import com.global.guacamole.mvp.ListenableViewDelegate
import com.global.guacamole.ui.OnBackListener
import com.global.user.R
import com.global.user.presenters.SignInGatePresenter
import com.global.user.utils.SignInGateManager
import com.google.android.material.button.MaterialButton

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.getKoin

class SignInGateFragment: BehaviorFragment(), ISignInGateView, OnBackListener, IListenableViewDelegate<SignInGateViewListener> {
    /**
     * Each index matches the position at which createViewPager adds that tab, so SIGN_IN is 0 and
     * CREATE_ACCOUNT is 1.
     */
    enum class SignInGateTab(val index: Int) {
        SIGN_IN(0),
        CREATE_ACCOUNT(1)
    }

    /**
     * A missing argument gives null, but a string that is not a SignInGateState constant name
     * makes valueOf throw.
     */
    override val signInGateState: SignInGateManager.SignInGateState? by lazy {
        arguments?.getString(SIGN_IN_GATE_STATE_KEY)?.let { SignInGateManager.SignInGateState.valueOf(it) }
    }

    override val originScreen: String by lazy {
        // Required: the first read throws unless the arguments were built by `create`.
        arguments?.getString(ORIGIN_SCREEN_KEY) ?: throw IllegalArgumentException("$ORIGIN_SCREEN_KEY not found in SignInGateFragment arguments")
    }

    /**
     * For example, "CREATE_ACCOUNT" becomes index 1 in defaultTabIndex, and null leaves the
     * pager's own default.
     */
    private val defaultTab: SignInGateTab? by lazy {
        arguments?.getString(DEFAULT_TAB_KEY)?.let { SignInGateTab.valueOf(it) }
    }

    /**
     * Lazy without locking; the init block below reads it, so the Koin lookup runs when the
     * fragment is constructed.
     */
    private val presenter: SignInGatePresenter by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    private var host: ISignInViewHost? = null
    private val listenerDelegate = ListenableViewDelegate<SignInGateViewListener>()

    init {
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity does not implement ISignInViewHost, host stays null and every `host?.`
        // call below does nothing.
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        // Cleared before super so that later callbacks cannot reach the detached activity.
        host = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.signin_gate, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showToolbar(false)

        // The `!!` throws if the layout has no close_btn.
        requireView().findViewById<MaterialButton>(R.id.close_btn)!!.setOnClickListener {
            host?.onClose()
        }

        // Uses the child fragment manager, so the pager lives inside this fragment's
        // signin_gate_content.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.signin_gate_content, createViewPager())
            .commit()
    }

    /**
     * Both tabs get the same origin screen and gate-state name, so each opens with the gate's
     * context; the order of the adds fixes the SignInGateTab indices.
     */
    private fun createViewPager(): Fragment {
        val items = arrayListOf<ViewPagerFragment.Item>()

        items.add(
            ViewPagerFragment.Item(
                fragmentClassName = EmailSignInFragment::class.java.name,
                title = getString(R.string.sign_in),
                arguments = EmailSignInFragment.getBundle(originScreen = originScreen, signInState = signInGateState?.name)
            )
        )

        items.add(
            ViewPagerFragment.Item(
                fragmentClassName = CreateAccountTabFragment::class.java.name,
                title = getString(R.string.create_account),
                arguments = CreateAccountTabFragment.getBundle(originScreen = originScreen, signInState = signInGateState?.name)
            )
        )

        return ViewPagerFragment.create(
            identifier = "SignIn ViewPager Id",
            viewPagerItems = items,
            title = getString(R.string.sign_in),
            hasToolbar = false,
            layout = R.layout.fragment_view_pager_with_tab_layout_custom,
            hasMenuActions = false,
            defaultTabIndex = defaultTab?.index
        )
    }

    override fun onBackPressed(): Boolean {
        // Every listener is told the view is being dismissed, and false is returned in every case.
        listeners.forEach { it.onDismissView() }
        return false
    }

    override fun hideCloseButton() {
        // Hides the button and also drops its click listener, so it can no longer call
        // host.onClose.
        requireView().findViewById<MaterialButton>(R.id.close_btn)!!.isVisible = false
        requireView().findViewById<MaterialButton>(R.id.close_btn)!!.setOnClickListener(null)
    }

    override fun onGateScreenChanged(screen: HardGateScreenDTO) {
        // The screen is dropped when no host is attached.
        host?.gateScreen = screen
    }

    override fun addListener(listener: SignInGateViewListener) {
        listenerDelegate.addListener(listener)
    }

    override val listeners: List<SignInGateViewListener>
        get() = listenerDelegate.listeners

    override fun removeListener(listener: SignInGateViewListener) {
        listenerDelegate.removeListener(listener)
    }



    companion object {
        private const val SIGN_IN_GATE_STATE_KEY = "signin_gate_state_key"
        private const val DEFAULT_TAB_KEY = "default_tab_key"
        private const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"

        /**
         * Null signInState or defaultTab is stored as a null string and reads back as a null
         * property; non-null values must be enum constant names.
         */
        fun create(originScreen: String, signInState: String?, defaultTab: String? = null): Fragment = SignInGateFragment().apply {
            arguments = Bundle().apply {
                putString(SIGN_IN_GATE_STATE_KEY, signInState)
                putString(DEFAULT_TAB_KEY, defaultTab)
                putString(ORIGIN_SCREEN_KEY, originScreen)
            }
        }
    }
}
