/*
 * Runs the email-and-password sign-in screen: it inflates the form, embeds a social login child
 * fragment, checks that both fields are filled and passes the credentials to every registered
 * listener. The presenter is attached as a behavior at construction. The host activity is held
 * only between attach and detach and drives the toolbar and loader. Link views open nothing until
 * setWebLinks stores their URLs in their tags; each tap then opens that URL in a Chrome tab.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.design.components.utils.hideKeyboard
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.mvp.IListenableViewDelegate
import com.global.guacamole.mvp.ListenableViewDelegate
import com.global.guacamole.ui.OnBackListener
import com.global.user.R
import com.global.user.presenters.EmailSignInPresenter
import com.global.user.utils.SignInGateManager.SignInGateState
import com.global.webviews.ChromeTab
import kotlinx.android.synthetic.main.signin_password_email.*
import org.koin.android.ext.android.inject

class EmailSignInFragment :
    BehaviorFragment(),
    IEmailSignInView,
    OnBackListener,
    IListenableViewDelegate<EmailSignInViewListener> by ListenableViewDelegate() {

    /**
     * Null when the argument is absent; valueOf throws IllegalArgumentException if the stored name
     * matches no SignInGateState constant.
     */
    override val signInGateState: SignInGateState? by lazy {
        arguments?.getString(SIGNIN_GATE_STATE)?.let { SignInGateState.valueOf(it) }
    }

    /**
     * Read once on first access and required, so the fragment must be created with arguments
     * containing this key, as getBundle provides.
     */
    override val originScreen: String by lazy {
        arguments?.getString(ORIGIN_SCREEN)
            ?: throw IllegalArgumentException("ORIGIN_SCREEN_KEY not found in EmailSignInFragment arguments")
    }

    /**
     * Null when the attaching context does not implement ISignInViewHost, which turns every host?.
     * call into a no-op.
     */
    private var host: ISignInViewHost? = null

    /**
     * Re-read from the host on every access, so it is null before attach and after detach.
     */
    override val currentGateScreen: HardGateScreenDTO? get() = host?.gateScreen

    private val presenter: EmailSignInPresenter by inject()

    init {
        // Reading presenter here resolves it from Koin when the fragment is constructed, before
        // any lifecycle callback.
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.signin_password_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        forgotten_password.setOnClickListener(::onLinkClicked)
        // Returning the handler's result lets the keyboard consume only the send action.
        password_input.setOnEditorActionListener { _, actionId, _ ->
            onPasswordKeyboardAction(actionId)
        }
        sign_in.setOnClickListener(::onSignInClicked)
        why_to_signin_link.setOnClickListener(::onWhyToRegisterClicked)

        listOf(terms_conditions, privacy_policy).forEach { link ->
            link.setOnClickListener(::onLinkClicked)
        }

        arguments?.run {
            // An absent flag reads as false; getBundle never sets it, so callers must add it
            // themselves to show the up-enabled toolbar.
            if (getBoolean(SHOW_TOOLBAR)) {
                (activity as AppCompatActivity).apply {
                    supportActionBar?.show()
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
            }
        }

        // The four strings fill the description template's placeholders in this order, giving
        // screen readers the agreement sentence as one phrase.
        sign_in_terms_and_privacy_container.contentDescription = String.format(
            getString(R.string.app_terms_and_privacy_description),
            getString(R.string.connect_agreement_1),
            getString(R.string.terms_conditions),
            getString(R.string.connect_agreement_2),
            getString(R.string.privacy_statement)
        )

        // Replace rather than add, so each recreated view holds a single fresh social login
        // fragment.
        childFragmentManager.beginTransaction()
            .replace(R.id.social_login_container, SocialLoginFragment.create(originScreen, signInGateState?.name))
            .commit()
    }

    override fun onBackPressed(): Boolean {
        host?.showToolbar(showToolbar = false)
        // Returning false leaves back handling to the caller after the toolbar is hidden.
        return false
    }

    /**
     * The default reads the view's tag, so tapping a link before setWebLinks has run opens
     * nothing.
     */
    private fun onLinkClicked(linkView: View, url: String? = getUrlFrom(linkView)) {
        ChromeTab.open(context, url ?: return)
    }

    private fun onPasswordKeyboardAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            onSignInClicked(password_input)
            return true
        }
        return false
    }

    /**
     * Old errors are cleared first, and email is checked before password, so with both empty only
     * the email error appears. Note that listeners receive the password before the email.
     */
    private fun onSignInClicked(signInButton: View) {
        email_input_layout.isErrorEnabled = false
        password_input_layout.isErrorEnabled = false
        if (TextUtils.isEmpty(email_input.text)) {
            email_input.requestFocus()
            email_input_layout.error = getString(R.string.email_missing)
        } else if (TextUtils.isEmpty(password_input.text)) {
            password_input.requestFocus()
            password_input_layout.error = getString(R.string.password_missing)
        } else {
            signInButton.hideKeyboard()
            host?.showLoader()
            listeners.forEach { it.onSignInClicked(password_input.text.toString(), email_input.text.toString()) }
        }
    }

    private fun onWhyToRegisterClicked(linkView: View) {
        onLinkClicked(linkView)
        // Listeners are told even when the link has no URL yet and nothing opens.
        listeners.forEach { it.onWhyToSignInClicked() }
    }

    override fun hideLoader() {
        host?.hideLoader()
    }

    override fun setWebLinks(signInLinksDTO: SignInLinksDTO) {
        forgotten_password.tag = signInLinksDTO.resetPasswordLink
        terms_conditions.tag = signInLinksDTO.termsConditionsLink
        privacy_policy.tag = signInLinksDTO.privacyPolicyLink
        // Unlike the other three links, this URL is taken from the href of a nested object.
        why_to_signin_link.tag = signInLinksDTO.whyToRegisterLink.href
    }

    // Link views carry their target URL in the tag set by setWebLinks
    private fun getUrlFrom(link: View): String? = link.tag as? String

    companion object {

        private const val SIGNIN_GATE_STATE = "signin_gate_state_key"
        private const val ORIGIN_SCREEN = "ORIGIN_SCREEN_KEY"
        const val SHOW_TOOLBAR = "SHOW_TOOLBAR"

        fun getBundle(originScreen: String, signInState: String?): Bundle {
            return Bundle().apply {
                // A null signInState is stored as null, which yields a null signInGateState.
                putString(SIGNIN_GATE_STATE, signInState)
                putString(ORIGIN_SCREEN, originScreen)
            }
        }
    }
}
