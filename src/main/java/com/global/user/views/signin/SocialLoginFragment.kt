/*
 * Shows three social sign-in buttons and reports each tap to the registered listeners, showing the
 * host's loader first. The host is the attached context when it implements ISignInViewHost. It
 * receives the presenter's error, require-email and hide-loader calls, and every one of those
 * calls is dropped while the fragment is detached. The origin screen and optional gate state come
 * from the arguments that create sets. The presenter is injected and attached through
 * PresenterBehavior at construction.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.IListenableViewDelegate
import com.global.guacamole.mvp.ListenableViewDelegate
import com.global.user.R
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.presenters.SocialLoginPresenter
import com.global.user.utils.SignInGateManager
import com.google.android.material.button.MaterialButton

import java.io.Serializable

import org.koin.android.ext.android.inject

class SocialLoginFragment : BehaviorFragment(),
    ISocialLoginView,
    IListenableViewDelegate<SocialLoginListener> by ListenableViewDelegate() {

    /**
     * Null when the argument is absent. A string that is not the name of a SignInGateState
     * constant makes valueOf throw. Lazy, so it is read after create has set arguments.
     */
    private val signInGateStateValue: SignInGateManager.SignInGateState? by lazy {
        arguments?.getString(SIGNIN_GATE_STATE_KEY)?.let {
            SignInGateManager.SignInGateState.valueOf(it)
        }
    }

    /**
     * Required argument: the first access throws if create was not used to build the fragment.
     */
    private val originScreenValue: String by lazy {
        arguments?.getString(ORIGIN_SCREEN_KEY) ?: throw IllegalArgumentException("$ORIGIN_SCREEN_KEY not found in ${SocialLoginFragment::class.java.simpleName} arguments")
    }

    private val presenter: SocialLoginPresenter by inject()

    /**
     * Set in onAttach and cleared in onDetach, so calls after detach reach no activity.
     */
    private var host: ISignInViewHost? = null

    init {
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement ISignInViewHost leaves host null, and then loader and
        // error calls do nothing.
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.social_login, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each button follows the same order: show the loader, then notify every listener. The
        // matching hide comes later through hideLoader.
        requireView().findViewById<MaterialButton>(R.id.facebook_signin)!!.setOnClickListener {
            host?.showLoader()
            listeners.forEach {
                it.onFacebookSelected()
            }
        }
        requireView().findViewById<MaterialButton>(R.id.twitter_signin)!!.setOnClickListener {
            host?.showLoader()
            listeners.forEach {
                it.onTwitterSelected()
            }
        }

        requireView().findViewById<MaterialButton>(R.id.apple_signin)!!.setOnClickListener {
            host?.showLoader()
            listeners.forEach {
                it.onAppleSelected()
            }
        }
    }

    override fun showRequireEmailFragment(extraInfo: Serializable) {
        host?.showRequireEmailFragment(extraInfo)
    }

    override fun showErrorMessage(titleDescriptionPair: GigyaCustomError) {
        host?.showErrorMessage(titleDescriptionPair)
    }

    override fun hideLoader() {
        host?.hideLoader()
    }

    /**
     * Read from the host on each access, so it is null while detached.
     */
    override val screenData: HardGateScreenDTO? get() = host?.gateScreen
    override val originScreen: String get() = originScreenValue
    override val signInGateState: SignInGateManager.SignInGateState? get() = signInGateStateValue

    companion object {
        private const val SIGNIN_GATE_STATE_KEY = "signin_gate_state_key"
        private const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"

        /**
         * signInState should be a SignInGateState constant name or null; it is stored as given and
         * only parsed on first access.
         */
        fun create(
            originScreen: String,
            signInState: String?
        ): Fragment {
            return SocialLoginFragment().apply {
                arguments = Bundle().apply {
                    this.putString(ORIGIN_SCREEN_KEY, originScreen)
                    this.putString(SIGNIN_GATE_STATE_KEY, signInState)
                }
            }
        }
    }
}
