/*
 * Shows the account-creation form and passes sign-up, abort, marketing and link actions to every
 * listener registered through the ListenableViewDelegate, while an injected CreateAccountPresenter
 * is attached as a behavior. The host activity is captured as ISignInViewHost on attach and
 * cleared on detach; it supplies toolbar, loader and gate-screen handling, and each call to it
 * does nothing while it is null. Instances should come from create(), because originScreen is read
 * lazily from the arguments and throws when absent. Gender, date-of-birth and country inputs open
 * dialogs that target this fragment, and their results return through onTextChanged to the
 * matching layout.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.global.core.accessibility.behaviours.AccessiblePageTitleFragmentBehaviour
import com.global.core.accessibility.behaviours.AccessibleToolbarFragmentBehaviour
import com.global.core.accessibility.fragment.IAccessibilityFragment
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.FormElement
import com.global.core.view.FormViewToolbar
import com.global.design.components.textinputlayout.DialogTextInputListener
import com.global.design.components.utils.showKeyboard
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.mvp.IListenableViewDelegate
import com.global.guacamole.mvp.ListenableViewDelegate
import com.global.guacamole.ui.OnBackListener
import com.global.ui_components.textview.createClickableLinks
import com.global.user.R
import com.global.user.behaviors.TooltipsBehavior
import com.global.user.presenters.CreateAccountPresenter
import com.global.user.presenters.InputId
import com.global.user.utils.SignInGateManager
import com.global.webviews.ChromeTab
import kotlinx.android.synthetic.main.create_account.view.*
import org.koin.android.ext.android.inject

class CreateAccountFragment : BehaviorFragment(),
    ICreateAccountView,
    OnBackListener,
    DialogTextInputListener,
    IAccessibilityFragment,
    IListenableViewDelegate<CreateAccountViewListener> {

    companion object {
        private const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"
        private const val SIGNIN_GATE_STATE = "signin_gate_state_key"
        const val ANALYTICS_SCREEN = "registration"

        /**
         * signInState may be null, which makes signInGateState null too; a non-null value must
         * match a SignInGateState constant name, or valueOf throws on first access.
         */
        fun create(originScreen: String, signInState: String?): Fragment {
            return CreateAccountFragment().apply {
                val args = Bundle().apply {
                    putString(ORIGIN_SCREEN_KEY, originScreen)
                    putString(SIGNIN_GATE_STATE, signInState)
                }
                arguments = args
            }
        }
    }

    override val toolbar: FormViewToolbar? = null
    private var host: ISignInViewHost? = null
    private val listenerDelegate: ListenableViewDelegate<CreateAccountViewListener> = ListenableViewDelegate()
    private val presenter: CreateAccountPresenter by inject()
    private val accessibilityUtils: AccessibilityUtils by inject()
    /**
     * requireNotNull throws IllegalArgumentException with this message when the fragment was built
     * without create().
     */
    override val originScreen by lazy {
        requireNotNull(arguments?.getString(ORIGIN_SCREEN_KEY)) {"ORIGIN_SCREEN_KEY not found in CreateAccountFragment arguments"}
    }

    override val signInGateState: SignInGateManager.SignInGateState? by lazy {
        // Stays null when the argument is missing; an unknown name makes valueOf throw
        // IllegalArgumentException.
        arguments?.getString(SIGNIN_GATE_STATE)?.let { SignInGateManager.SignInGateState.valueOf(it) }
    }

    /**
     * The view instance formDataCache was built from; formData compares it by reference to tell
     * whether the cache still belongs to the current view.
     */
    private var formDataView: View? = null
    private var formDataCache: HashMap<InputId, FormElement>? = null

    /**
     * Built on first access from the current view, and built again once the view has been
     * recreated; requireView() throws if an access comes before onCreateView or after the view is
     * destroyed. The second EMAIL entry just replaces the first
     * with an equal one, so the map holds nine keys.
     */
    override val formData: HashMap<InputId, FormElement>
        get() {
        val view = requireView()
        // Reference equality, not equals, so a recreated view always triggers a rebuild even if
        // the old view is still cached.
        formDataCache?.takeIf { formDataView === view }?.let { return it }
        return hashMapOf(
            InputId.EMAIL to FormElement.create(requireView().email_input_layout),
            InputId.PASSWORD to FormElement.create(requireView().password_input_layout),
            InputId.CONFIRM_PASSWORD to FormElement.create(requireView().confirm_password_input_layout) {
                // CONFIRM_PASSWORD gets a lambda that reads the password field's trimmed text, so
                // the confirm element is tied to the password input.
                requireView().password_input.text.toString().trim()
            },
            InputId.FIRST_NAME to FormElement.create(requireView().first_name_input_layout),
            InputId.SURNAME to FormElement.create(requireView().surname_input_layout),
            InputId.DATE_OF_BIRTH to FormElement.create(requireView().date_of_birth_input_layout) {
                // DATE_OF_BIRTH gets a lambda returning the layout's date format pattern.
                dateFormatPattern
            },
            InputId.EMAIL to FormElement.create(requireView().email_input_layout),
            InputId.COUNTRY to FormElement.create(requireView().country_input_layout),
            InputId.POST_CODE to FormElement.create(requireView().address_postcode_input_layout) {
                // POST_CODE gets a lambda returning the trimmed country text, so the postcode
                // element can depend on the chosen country.
                requireView().country_input.text.toString().trim()
            },
            InputId.GENDER to FormElement.create(requireView().gender_input_layout),
            InputId.TELEPHONE to FormElement.create(requireView().telephone_input_layout)
        ).also {
            formDataCache = it
            formDataView = view
        }
    }

    override val dateFormatPattern: String
        get() = requireView().date_of_birth_input_layout.dateFormatPattern

    private val toolbarId: Int
        get() = R.id.toolbar

    /**
     * Behaviors are added during construction, before create() sets the arguments, so anything
     * needing originScreen must read it later; the tooltip behavior therefore receives a lambda
     * rather than the value. pageTitleForAccessibility only returns a resource id and needs no
     * view. Reading presenter here resolves the Koin injection at construction.
     */
    init {
        addBehavior(PresenterBehavior(this, presenter))
        addBehavior(ToolbarFragmentBehavior(toolbarId))
        addBehavior(AccessibleToolbarFragmentBehaviour(toolbarId))
        addBehavior(AccessiblePageTitleFragmentBehaviour(pageTitleForAccessibility))
        addBehavior(TooltipsBehavior(R.id.tooltips, analyticsScreen = ANALYTICS_SCREEN) { originScreen })
    }

    /**
     * Reads as an empty string and ignores writes while no activity is attached.
     */
    override var title: String
        get() = activity?.title?.toString() ?: ""
        set(value) {
            activity?.title = value
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement ISignInViewHost leaves host null rather than throwing.
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.create_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The create-account title is passed to the host together with the request to show the
        // toolbar.
        host?.showToolbar(true, true, getString(R.string.create_account_title))
        requireView().sign_up.setOnClickListener { onSignUpClicked() }
        // Gender, date-of-birth and country layouts open dialogs whose text results come back to
        // this fragment through onTextChanged.
        requireView().gender_input_layout.targetFragment = this /*assigning fragment from textInputLayout*/
        requireView().date_of_birth_input_layout.targetFragment = this
        requireView().country_input_layout.targetFragment = this

        // Focus and the keyboard are forced onto the email field only when no screen reader is
        // running, leaving focus to the reader otherwise.
        if (!accessibilityUtils.isScreenReaderEnabled()) {
            requireView().email_input.requestFocus()
            requireView().email_input.showKeyboard()
        }

        requireView().marketing_email.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Only checking the box logs an event; unchecking it notifies no one.
                listeners.forEach { it.logMarketingEvent() }
            }
        }

        // Each of the three dialog-backed inputs gets a field label and a click-action description
        // for screen readers.
        accessibilityUtils.applyCustomEditTextClickActionDescription(
            requireView().date_of_birth_input,
            getString(R.string.user_date_of_birth), getString(R.string.create_account_date_of_birth_action)
        )
        accessibilityUtils.applyCustomEditTextClickActionDescription(
            requireView().gender_input, getString(R.string.user_gender),
            getString(R.string.create_account_gender_action)
        )
        accessibilityUtils.applyCustomEditTextClickActionDescription(
            requireView().country_input, getString(R.string.user_country),
            getString(R.string.create_account_country_action)
        )
    }

    override fun onBackPressed(): Boolean {
        // Every listener hears the abort before the host hides the toolbar.
        listeners.forEach { it.onSignUpAborted() }
        host?.showToolbar(false)
        return false
    }

    override fun onTextChanged(dialogFragmentTag: String?, text: String) {
        // The tag is compared with each layout's dialog tag in order and only the first match is
        // forwarded; a null or unmatched tag is ignored.
        when (dialogFragmentTag) {
            requireView().gender_input_layout.getDialogFragmentTag() -> requireView().gender_input_layout.onTextChanged(dialogFragmentTag, text)
            requireView().date_of_birth_input_layout.getDialogFragmentTag() -> requireView().date_of_birth_input_layout.onTextChanged(dialogFragmentTag, text)
            requireView().country_input_layout.getDialogFragmentTag() -> requireView().country_input_layout.onTextChanged(dialogFragmentTag, text)
        }
    }

    override fun showLoader() {
        host?.showLoader()
    }

    override fun hideLoader() {
        host?.hideLoader()
    }

    /**
     * Null whenever no host is attached.
     */
    override val currentGateScreen: HardGateScreenDTO?
        get() = host?.gateScreen

    private fun onSignUpClicked() {
        // Focus is cleared from the whole window before listeners act on the form; the marketing
        // checkbox state is then passed to each of them.
        activity?.window?.decorView?.clearFocus()
        listeners.forEach { it.onSignUpClicked(requireView().marketing_email.isChecked) }
    }

    override fun setWebLinks(signInLinksDTO: SignInLinksDTO) {
        setTermsAndPrivacyPolicyLinks(signInLinksDTO.termsConditionsLink, signInLinksDTO.privacyPolicyLink)
        // A click notifies listeners first, then opens the why-to-register href.
        requireView().why_to_register_link.setOnClickListener {
            listeners.forEach { it.onWhyToSignInClicked() }
            onLinkClicked(signInLinksDTO.whyToRegisterLink.href)
        }
    }

    private fun setTermsAndPrivacyPolicyLinks(termsLink: String, policyLink: String) {
        // Each pair links a string resource's text inside terms_conditions to a handler that opens
        // the matching URL.
        requireView().terms_conditions.createClickableLinks(
            arrayOf(
                Pair(getString(R.string.terms_clickable), View.OnClickListener { onLinkClicked(termsLink) }),
                Pair(getString(R.string.policy_clickable), View.OnClickListener { onLinkClicked(policyLink) })
            ), false)
    }

    private fun onLinkClicked(url: String) {
        // context is null once detached, and that null is passed straight to ChromeTab.open.
        ChromeTab.open(context, url)
    }

    override val pageTitleForAccessibility: Int
        get() = R.string.create_account_title

    /**
     * Listener bookkeeping is delegated; listeners returns the delegate's own mutable list, so
     * changes made through it affect who gets notified.
     */
    override fun addListener(listener: CreateAccountViewListener) = listenerDelegate.addListener(listener)
    override val listeners: MutableList<CreateAccountViewListener>
        get() = listenerDelegate.listeners
    override fun removeListener(listener: CreateAccountViewListener) = listenerDelegate.removeListener(listener)
}
