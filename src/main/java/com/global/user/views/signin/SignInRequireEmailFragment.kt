/*
 * Asks the user for an email address and passes it, together with a Serializable extra taken from
 * the arguments, to every registered listener. Submitting works through the keyboard Send action
 * or the sign-up button. Either way the host loader is shown and the keyboard is hidden before the
 * listeners are called. setEmailErrorMessage hides the loader again and shows the message on the
 * input layout. The host activity is used only if it implements ISignInViewHost, and the toolbar
 * it shows on view creation is hidden again on back.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.design.components.utils.hideKeyboard
import com.global.guacamole.mvp.IListenableViewDelegate
import com.global.guacamole.mvp.ListenableViewDelegate
import com.global.guacamole.ui.OnBackListener
import com.global.user.R
import com.global.user.presenters.SignInRequireEmailPresenter
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

import java.io.Serializable

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.getKoin

class SignInRequireEmailFragment : BehaviorFragment(), ISignInRequireEmailView, OnBackListener, IListenableViewDelegate<SignInRequireEmailViewListener> {
    /**
     * The init block reads this, so the Koin lookup runs when the fragment is constructed.
     */
    private val presenter: SignInRequireEmailPresenter by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private var host: ISignInViewHost? = null
    private val listenerDelegate = ListenableViewDelegate<SignInRequireEmailViewListener>()

    init {
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ISignInViewHost leaves this null, and every host call
        // becomes a no-op.
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.signin_provide_email, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only IME_ACTION_SEND submits and returns true to consume the action; other actions
        // return false and keep their default handling.
        requireView().findViewById<EditText>(R.id.email_input)!!.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> return@setOnEditorActionListener submitEmail()
            }
            false
        }

        requireView().findViewById<MaterialButton>(R.id.sign_up)!!.setOnClickListener {
            submitEmail()
        }

        host?.showToolbar(true, true)
    }

    override fun onBackPressed(): Boolean {
        // Undoes the showToolbar(true, true) from onViewCreated, and always returns false.
        host?.showToolbar(false)
        return false
    }

    override fun setEmailErrorMessage(message: String) {
        // This is the only place here that hides the loader shown by provideEmailFrom.
        host?.hideLoader()
        requireView().findViewById<TextInputLayout>(R.id.email_input_layout)!!.error = message
    }

    /**
     * The text is passed exactly as typed, with no trimming, so an empty field is still submitted.
     */
    private fun submitEmail(): Boolean = provideEmailFrom(requireView().findViewById<EditText>(R.id.email_input)!!.text.toString())

    private fun provideEmailFrom(email: String): Boolean {
        host?.showLoader()
        requireView().findViewById<TextInputLayout>(R.id.email_input_layout)!!.apply { hideKeyboard() }

        // If no extra was stored, no listener is called, but the loader stays shown and true is
        // still returned.
        arguments?.getSerializable(EXTRA_INFO_KEY)?.let { extraInfo ->
            listenerDelegate.listeners.forEach {
                it.onEmailProvided(email, extraInfo)
            }
        }

        // Always true, so the Send editor action is treated as consumed.
        return true
    }

    override fun addListener(listener: SignInRequireEmailViewListener) {
        listenerDelegate.addListener(listener)
    }

    override val listeners: List<SignInRequireEmailViewListener>
        get() = listenerDelegate.listeners

    override fun removeListener(listener: SignInRequireEmailViewListener) {
        listenerDelegate.removeListener(listener)
    }

    companion object {
        // For RequireEmail fragment
        const val EXTRA_INFO_KEY = "extra_info"

        /**
         * The extra is stored as a Serializable, and each listener receives it alongside the
         * entered email.
         */
        fun create(extraInfo: Serializable) = SignInRequireEmailFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_INFO_KEY, extraInfo)
            }
        }
    }
}
