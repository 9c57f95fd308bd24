/*
 * Shows the list of downloaded shows, passes row taps on to registered view listeners, and carries
 * out the presenter's display requests. Dependencies come from Koin, and the presenter is hooked
 * in through a lifecycle behavior when the fragment attaches. After the layout is inflated, the
 * refresh behavior is set up on the new view and the adapter is attached to the list. A one-off
 * dialog may then appear if a stored preference flag asks for it, and dismissing it either way
 * clears that flag.
 */
package com.sylerio.guacamole.mydownloads.main.views

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.refresh.RefreshBehavior
import com.global.core.view.refresh.RefreshHandlable
import com.global.guacamole.brand.Brand
import com.global.ui_components.dialog.createMessageDialog
import com.sylerio.guacamole.R
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity
import com.sylerio.guacamole.mydownloads.main.presenters.MyDownloadsPresenter
import com.sylerio.guacamole.mydownloads.models.DownloadedShow
import com.sylerio.guacamole.types.OnItemClickListener
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MyDownloadsFragment :
    BehaviorFragment(), IMyDownloadsView {

    companion object {
        /**
         * Preference key for the dialog flag. A missing key reads as false, so the dialog appears
         * only once true has been stored under this key.
         */
        private const val SHOW_SUBSYNC_DIALOG_KEY = "SHOW_SUBSYNC_DIALOG"
    }

    private val refreshHandler: RefreshHandlable by inject()

    /**
     * Resolved eagerly while the fragment is being constructed, unlike the lazy inject() fields,
     * and given the swipe-refresh view id as its parameter.
     */
    private val refreshBehavior: RefreshBehavior =
        get<RefreshBehavior> {
            parametersOf(R.id.swipe_refresh)
        }

    private val presenter: MyDownloadsPresenter by inject()

    private val listeners = mutableListOf<MyDownloadsViewListener>()

    /**
     * Each tap on a row is forwarded to every listener registered through addListener, in
     * registration order.
     */
    private val adapter = MyDownloadsAdapter(object : OnItemClickListener<DownloadedShow> {
        override fun onItemClick(item: DownloadedShow) {
            for (listener in listeners) {
                listener.onShowClicked(item)
            }
        }
    })

    // The injected value is itself a lazy holder of the preferences
    internal val prefs by inject<Lazy<SharedPreferences>>()

    private var messageDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before addBehavior. Reading presenter here is what resolves its lazy
        // injection.
        InjectorProvider.getForegroundInjector().inject(this)
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.mydownloads_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshBehavior.onViewCreated(view, savedInstanceState)

        // The adapter is a field, so it outlives view recreation and only its binding to the new
        // RecyclerView is redone here.
        requireView().findViewById<RecyclerView>(R.id.downloaded_shows_list)!!.adapter = adapter
        // This runs on every view creation, so the dialog check repeats until the flag is cleared.
        showSubsyncDialog()
    }

    override fun addListener(listener: MyDownloadsViewListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: MyDownloadsViewListener) {
        listeners.remove(listener)
    }

    override fun setVisibilityOfEmptyScreen(visibility: Boolean) {
        // requireView throws when no view exists, for example before onViewCreated or after the
        // view is destroyed. GONE also releases the layout space.
        requireView().findViewById<ConstraintLayout>(R.id.empty_screen)!!.apply {
            this.setVisibility(
                if (visibility) View.VISIBLE else View.GONE
            )
        }
    }

    override fun setDownloadedShows(shows: List<DownloadedShow>) {
        adapter.set(shows)
    }

    override fun showMyDownloads(
        brand: Brand,
        stationName: String,
        showId: String,
        title: String,
        imageUrl: String
    ) {
        // When the fragment is detached, context is null and the request is silently dropped.
        context?.let {
            MyDownloadsShowActivity.startActivity(it, brand, showId, title, imageUrl)
        }
    }

    private fun showSubsyncDialog() {
        if (shouldShowSubsyncDialog(prefs.value)) {
            // The dialog is built once and reused, so later calls only show the same instance
            // again.
            if (messageDialog == null) {
                messageDialog = createMessageDialog(
                    fragment = this,
                    dialogTitle = getString(R.string.subsync_dialog_title),
                    dialogMessage = getText(R.string.subsync_dialog_body),
                    actionMessage = getString(R.string.subsync_dialog_button),
                    imageInBody = R.drawable.global_player_showcase
                ) {
                    // Both the close and done actions clear the flag, so the dialog is not offered
                    // again on the next view creation.
                    closeIconClickListener {
                        subsyncDialogShown(prefs.value)
                    }
                    doneIconClickListener {
                        subsyncDialogShown(prefs.value)
                    }
                }
            }
            messageDialog?.show()
        }
    }

    private fun shouldShowSubsyncDialog(prefs: SharedPreferences): Boolean {
        return prefs.getBoolean(SHOW_SUBSYNC_DIALOG_KEY, false)
    }

    internal fun subsyncDialogShown(prefs: SharedPreferences) {
        with(prefs.edit()) {
            putBoolean(SHOW_SUBSYNC_DIALOG_KEY, false)
            // apply writes to disk asynchronously but updates the in-memory values at once, so the
            // next shouldShowSubsyncDialog call already reads false.
            apply()
        }
    }
}
