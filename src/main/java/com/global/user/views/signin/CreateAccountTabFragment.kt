/*
 * Shows the create-account tab of sign-in. It reads an origin screen and an optional gate state
 * from its arguments and gives them to the injected presenter, which drives `render`. `render`
 * fills a list of reasons, fades the root in, and stores link URLs in view tags. Clicks become
 * intents on a subject that the presenter reads through `intentObservable`. Sign-up also asks the
 * host activity to show the form, and a social-login child fragment is placed into its container
 * when the view is created.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.mvi.MviView
import com.global.user.R
import com.global.user.presenters.CreateAccountTabIntent
import com.global.user.presenters.CreateAccountTabIntent.LinkPressedIntent
import com.global.user.presenters.CreateAccountTabIntent.SignUpIntent
import com.global.user.presenters.CreateAccountTabIntent.WhyToRegisterIntent
import com.global.user.presenters.CreateAccountTabPresenter
import com.global.user.presenters.CreateAccountTabState
import com.global.user.utils.SignInGateManager
import com.google.android.material.button.MaterialButton
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class CreateAccountTabFragment : BehaviorFragment(), MviView<CreateAccountTabIntent, CreateAccountTabState> {

    companion object {

        private const val SIGNIN_GATESTATE_KEY = "signin_gate_state_key"
        private const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"
        const val ANALYTICS_SCREEN = "create_account"

        /**
         * The keys match the lazy reads below. A non-null `signInState` must be a
         * `SignInGateState` constant name, or reading it back throws.
         */
        fun getBundle(originScreen: String, signInState: String?) =
            Bundle().apply {
                putString(SIGNIN_GATESTATE_KEY, signInState)
                putString(ORIGIN_SCREEN_KEY, originScreen)
            }
    }

    private var host: ISignInViewHost? = null

    /**
     * The parameters are lambdas, so the arguments are read only when the presenter calls them,
     * not when the presenter is created.
     */
    private val presenter: CreateAccountTabPresenter by inject { parametersOf({ signInGateState }, { originScreen }) }

    private val signInGateState by lazy {
        // This is null when the key is missing. `valueOf` throws `IllegalArgumentException` for
        // any string that is not a constant name.
        arguments?.getString(SIGNIN_GATESTATE_KEY)?.let { SignInGateManager.SignInGateState.valueOf(it) }
    }

    internal val originScreen: String by lazy {
        // A fragment built without `getBundle` fails here on first access, including the call in
        // `onViewCreated`.
        arguments?.getString(ORIGIN_SCREEN_KEY) ?: throw IllegalArgumentException("ORIGIN_SCREEN_KEY not found in CreateAccountTabFragment arguments")
    }

    init {
        // Reading `presenter` here resolves it at construction, before arguments can be set; that
        // is why the lambdas above defer the argument reads.
        addBehavior(PresenterBehavior(this, presenter))
    }

    private val intentSubject by lazy { PublishSubject.create<CreateAccountTabIntent>() }
    /**
     * The subject is exposed as a plain `Observable`, so subscribers cannot push intents
     * themselves.
     */
    override val intentObservable: Observable<CreateAccountTabIntent> get() = intentSubject

    override fun render(state: CreateAccountTabState) {
        // A null `reasons` leaves the current list alone. A non-null one replaces all the rows.
        state.reasons?.let {
            requireView().findViewById<LinearLayout>(R.id.reasons_layout)!!.removeAllViews()
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            it.forEach { reason ->
                inflater.inflate(R.layout.view_reason_text, null).apply {
                    findViewById<TextView>(R.id.text)!!.text = reason
                    requireView().findViewById<LinearLayout>(R.id.reasons_layout)!!.addView(this)
                }
            }

            // The fade to full opacity over 300 ms starts only while the root is still partly
            // transparent, so later renders do not restart it.
            if (requireView().findViewById<ConstraintLayout>(R.id.root)!!.alpha < 1) {
                requireView().findViewById<ConstraintLayout>(R.id.root)!!
                    .animate()
                    .alpha(1f)
                    .setDuration(300L)
            }
        }
        // Link URLs are kept in the views' tags and read back on click
        state.termsLink?.let {
            requireView().findViewById<TextView>(R.id.terms_conditions)!!.tag = it
        }
        state.policyLink?.let {
            requireView().findViewById<TextView>(R.id.privacy_policy)!!.tag = it
        }
        state.whyToRegisterLink?.let {
            // Only the `href` is kept, so `onLinkClicked` gets a string.
            requireView().findViewById<TextView>(R.id.why_to_register_link)!!.tag = it.href
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is null when the activity does not implement `ISignInViewHost`. Sign-up then
        // sends a null gate screen and shows no form.
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        // The host is cleared on detach so the fragment drops its reference to the activity.
        host = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.create_account_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.create_account)!!.setOnClickListener {
            onSignUpClicked()
        }

        requireView().findViewById<TextView>(R.id.why_to_register_link)!!.setOnClickListener {
            onWhyToRegisterClicked(it)
        }

        // Terms and privacy share one handler. Each sends the URL in its own tag.
        listOf(
            requireView().findViewById<TextView>(R.id.terms_conditions),
            requireView().findViewById<TextView>(R.id.privacy_policy)
        ).forEach {
            it!!.setOnClickListener(::onLinkClicked)
        }

        // One description built from four strings lets accessibility read the agreement as a
        // single sentence.
        requireView().findViewById<ConstraintLayout>(R.id.create_account_terms_and_privacy_container)!!.contentDescription =
            String.format(
                getString(R.string.app_terms_and_privacy_description),
                getString(R.string.create_account_agreement),
                getString(R.string.terms_conditions),
                getString(R.string.connect_agreement_2),
                getString(R.string.privacy_statement)
            )

        // `replace` keeps one social-login fragment in the container each time the view is
        // recreated.
        childFragmentManager.beginTransaction()
            .replace(R.id.social_login_container_create, SocialLoginFragment.create(originScreen, signInGateState?.name))
            .commit()
    }

    /**
     * The default reads the URL the last render stored in the view's tag; before any render there
     * is none, and nothing is sent.
     */
    private fun onLinkClicked(
        linkView: View,
        url: String? = linkView.getUrlFrom()
    ) {
        // A missing URL ends the method, so no intent is sent.
        intentSubject.onNext(LinkPressedIntent(url ?: return))
    }

    private fun onSignUpClicked() {
        // The intent is emitted before the host shows the form.
        intentSubject.onNext(SignUpIntent(host?.gateScreen))
        host?.showCreateAccountForm()
    }

    private fun onWhyToRegisterClicked(linkView: View) {
        intentSubject.onNext(WhyToRegisterIntent)
        // This sends `WhyToRegisterIntent`, then a `LinkPressedIntent` only if a link href has
        // already been rendered.
        onLinkClicked(linkView)
    }

    /**
     * Null if no link has been rendered into the tag yet.
     */
    private fun View.getUrlFrom(): String? = tag as? String
}
