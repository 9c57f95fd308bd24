/*
 * Renders a sign-in gate screen that shows a cover image and a list of reason strings, with
 * buttons that hand navigation to the attaching ISignInViewHost and notify registered listeners. A
 * Koin-injected presenter drives the view through PresenterBehavior. The host reference is only
 * set between onAttach and onDetach. While it is null, every host call is skipped. Listener
 * storage is delegated to ListenableViewDelegate.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.utils.view.load
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.IListenableViewDelegate
import com.global.guacamole.mvp.ListenableViewDelegate
import com.global.guacamole.ui.OnBackListener
import com.global.user.R
import com.global.user.presenters.EncouragingGatePresenter
import com.google.android.material.button.MaterialButton
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

/**
 * EncouragingGateFragment is the first SignIn Fragment that the user faces in the HardGate
 */
class EncouragingGateFragment : BehaviorFragment(), IEncouragingGateView, OnBackListener,
    IListenableViewDelegate<EncouragingViewListener> {

    private val presenterLazy = inject<EncouragingGatePresenter>()
    private var host: ISignInViewHost? = null
    private val listenableDelegate = ListenableViewDelegate<EncouragingViewListener>()

    // region fragment LifeCycle
    init {
        // This runs during construction. The presenter getter reads presenterLazy, so that field
        // must stay declared above this block or it will not yet be initialized.
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement ISignInViewHost leaves host null, so all host calls
        // become no-ops.
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        // Cleared before super.onDetach so the fragment stops referencing the detached activity.
        host = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.encouraging_gate, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showToolbar(false)
        // Dismiss only asks the host to close and does not notify listeners.
        requireView().findViewById<MaterialButton>(R.id.dismiss)!!.setOnClickListener {
            host?.onClose()
        }
        requireView().findViewById<MaterialButton>(R.id.email_signin)!!.setOnClickListener {
            // The host navigates first, then every listener is told which option was chosen. The
            // sign-up button follows the same order.
            host?.showEmailSignInView()
            listeners.forEach { it.onSignInSelected() }
        }
        requireView().findViewById<MaterialButton>(R.id.email_signup)!!.setOnClickListener {
            host?.showCreateAccountView()
            listeners.forEach { it.onSignUpSelected() }
        }

    }

    override fun onBackPressed(): Boolean {
        listeners.forEach {
            it.onDismissView()
        }
        // Listeners hear of the dismissal, but false is returned, so the back event is not claimed
        // as consumed.
        return false
    }

    // endregion

    // region IEncouragingGateView
    override fun setCoverImage(url: String, errorRes: Int) {
        (requireView().findViewById<ImageView>(R.id.cover_image))?.let {
            it.load(
                url = url,
                centerCrop = true,
                errorRes = errorRes
            )
        }
    }

    override fun setDefaultCover(image: Int) {
        (requireView().findViewById<ImageView>(R.id.cover_image))?.setImageResource(image)
    }

    override fun setEncouragingList(reasons: List<String>) {
        // Clearing first makes each call replace the rows, so an empty list leaves the layout
        // empty.
        requireView().findViewById<LinearLayout>(R.id.reasons_layout)!!.removeAllViews()
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        reasons.forEach {
            // Each string gets its own inflated row, added in list order. Three reasons give three
            // rows.
            val itemView = inflater.inflate(R.layout.view_reason_text, null)
            itemView.findViewById<TextView>(R.id.text)!!.text = it
            requireView().findViewById<LinearLayout>(R.id.reasons_layout)!!.addView(itemView)
        }
    }

    override fun onGateScreenChanged(screen: HardGateScreenDTO?) {
        // Passing null clears the data that later sign-in screens read from the host.
        host?.gateScreen = screen
    }
    // endregion

    private val presenter
        get() = presenterLazy.value


    //region Listener managed by ListenableViewDelegate
    override fun addListener(listener: EncouragingViewListener) {
        listenableDelegate.addListener(listener)
    }

    /**
     * This reads the delegate's current list on every access.
     */
    override val listeners: List<EncouragingViewListener> get() = listenableDelegate.listeners

    override fun removeListener(listener: EncouragingViewListener) {
        listenableDelegate.removeListener(listener)
    }
    //endregion

}
