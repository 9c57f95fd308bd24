/*
 * A Fragment that shows one podcast show's detail screen: a header plus episode list rendered by
 * an injected ShowDetailAdapter, driven by a ShowDetailPresenter created for the show's href. The
 * create() factory packs the link's href, title, author, image URL and transition name into the
 * arguments, and lazy properties read them back with empty-string defaults. The screen hands its
 * click streams to the presenter through ShowDetailView: the adapter's subscribe, play, download,
 * detail and chip clicks, plus the fragment's own dialog confirmations. The presenter pushes state
 * back through setItems, setLoading, setTitle and setSubscribeButton. It is attached in onStart
 * and detached in onStop.
 */
package com.global.podcasts.views.showdetail

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration

import com.global.core.SignInGateOrigin
import com.global.core.behavioral.behaviors.ISignInActivity
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.view.refresh.RefreshBehavior
import com.global.core.view.refresh.RefreshHandlable
import com.global.guacamole.playback.EpisodePositionProgress
import com.global.layout.views.custom.StatefulRecyclerView
import com.global.layout.views.custom.setTransitionExitCallback
import com.global.navigation.links.ShowDetailLink
import com.global.podcasts.R
import com.global.ui_components.snackbar.showSnackbarError
import com.google.android.material.button.MaterialButton

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ShowDetailFragment : BehaviorFragment(), ShowDetailView {

    /**
     * Injection reads href, which throws if the argument is absent, so a fragment built without
     * create() fails the first time the presenter is used, in onStart.
     */
    private val presenter: ShowDetailPresenter by inject { parametersOf(href) }
    private val refreshHandler: RefreshHandlable by inject()
    /**
     * Unlike the lazy injections beside it, this is resolved as soon as the fragment is
     * constructed, with the swipe-refresh view id as its parameter.
     */
    private val refreshBehavior: RefreshBehavior = getKoin().get { parametersOf(R.id.swipe_refresh) }
    /**
     * The adapter is seeded with the header-only list so the show's header can render before the
     * presenter delivers episodes.
     */
    private val adapter: ShowDetailAdapter by inject { parametersOf(initialDetailList) }

    private var assignedTitle: String? = null
    /**
     * Falls back in order: a value set through the setter, then the title argument, then an empty
     * string.
     */
    override var initialTitle: String
        get() = assignedTitle ?: arguments?.getString(SHOW_TITLE_KEY) ?: ""
        set(value) { assignedTitle = value }
    /**
     * Built once on first access, so setting initialTitle afterwards does not change the header
     * item that has already been created.
     */
    override val initialDetailList: List<ShowAdapterItem> by lazy {
        mutableListOf<ShowAdapterItem>(
            ShowHeaderItem(
                title = initialTitle,
                author = showAuthor,
                imageUrl = imageUrl,
                imageTransitionName = imageTransitionName
            )
        )
    }

    private val href: String by lazy {
        arguments?.getString(SHOW_HREF_KEY)
            ?: throw IllegalArgumentException(
                "$SHOW_HREF_KEY not found in ShowDetailFragment arguments"
            )
    }
    private val imageUrl: String by lazy { arguments?.getString(IMAGE_URL_KEY) ?: "" }
    private val showAuthor: String by lazy { arguments?.getString(SHOW_AUTHOR_KEY) ?: "" }
    override val imageTransitionName: String by lazy {
        arguments?.getString(IMAGE_TRANSITION_NAME_KEY) ?: "" }

    /**
     * Each stream is taken from the adapter on first access, so the presenter subscribes to the
     * adapter's own emitters, and touching any of them creates the adapter.
     */
    override val subscribeButtonClicks: Observable<String> by lazy { adapter.subscribeClicks }
    override val episodePlayClicks: Observable<EpisodeItem> by lazy { adapter.playClicks }
    override val episodeDownloadClicks: Observable<EpisodeDownload> by lazy { adapter.downloadClicks }
    override val episodeDetailClicks: Observable<EpisodeInfo> by lazy { adapter.detailClicks }
    override val chipsClicks: Observable<ChipItem> by lazy { adapter.chipsClicks }
    override val playingSubject: BehaviorSubject<String> by lazy { adapter.playingSubject }
    /**
     * Emits only when the user confirms the mobile-network download dialog, carrying the
     * EpisodeDownload that opened it.
     */
    override val downloadDialogClicks: PublishSubject<EpisodeDownload> = PublishSubject.create<EpisodeDownload>()
    override val deleteDialogClicks: PublishSubject<String> = PublishSubject.create<String>()
    override val detailProgressSubject: BehaviorSubject<List<EpisodePositionProgress>> by lazy {
        adapter.detailProgress
    }
    /**
     * A SingleSubject keeps only its first success, so repeated exit-transition callbacks after
     * the first have no effect.
     */
    override val transitionEndSubject: SingleSubject<Unit> = SingleSubject.create()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Toolbar with back button, library and settings behaviors are registered on attach,
        // before any view exists.
        addBehavior(ToolbarFragmentBehavior(R.id.toolbar, hasBackButton = true))
        addBehavior(LibraryFragmentBehavior(R.id.my_library))
        addBehavior(SettingsFragmentBehavior(R.id.settings))

        setTransitionExitCallback { transitionEndSubject.onSuccess(Unit) }
        // Shows the argument title at once; the presenter may replace it later through setTitle.
        setActionBarTitle(initialTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_show_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshBehavior.onViewCreated(view, savedInstanceState)

        // Assigning the adapter here is what creates it, seeded with initialDetailList.
        requireView().findViewById<StatefulRecyclerView>(R.id.episodes_list)?.adapter = adapter
        initialiseList()
    }

    override fun onStart() {
        super.onStart()
        presenter.onAttach(this)
    }

    override fun onStop() {
        // The presenter is detached before super.onStop, so it stops driving the view before the
        // fragment finishes stopping.
        presenter.onDetach(this)
        super.onStop()
    }

    override fun toast(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showDownloadOverMobileNetworkDialog(episodeDownload: EpisodeDownload) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.download_over_mobile_networks_title)
        builder.setMessage(R.string.download_over_mobile_networks_description)
        builder.setPositiveButton(R.string.download_over_mobile_networks_enable_text) { _, _ ->
            downloadDialogClicks.onNext(episodeDownload)
        }
        // Cancel does nothing beyond closing the dialog, so downloadDialogClicks never emits for
        // that episode.
        builder.setNegativeButton(R.string.download_over_mobile_networks_cancel_text) { _, _ -> Unit }
        builder.create().show()
    }

    override fun showDeleteEpisodeDialog(episodeId: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.podcast_delete_episode_dialog_title)
        builder.setMessage(R.string.podcast_delete_episode_dialog_description)
        // Confirming emits the episode id on deleteDialogClicks for the presenter to act on.
        builder.setPositiveButton(R.string.podcast_delete_episode_dialog_delete_text) { _, _ ->
            deleteDialogClicks.onNext(episodeId)
        }
        builder.setNegativeButton(R.string.podcast_delete_episode_dialog_cancel_text) { _, _ -> Unit }
        builder.create().show()
    }

    override fun showSnackbar() {
        // Skipped silently when the fragment has no activity, for example after it has been
        // detached.
        activity?.run {
            showSnackbarError(R.string.download_no_network_text, android.R.id.content)
        }
    }

    override fun setItems(items: List<ShowAdapterItem>) {
        adapter.set(items)
        // Re-running initialiseList after replacing the items lets the divider be added the first
        // time type-2 items appear.
        initialiseList()
    }

    override fun setTitle(title: String) {
        setActionBarTitle(title)
    }

    private fun initialiseList() {
        // Makes the list visible whenever it is initialised.
        requireView().findViewById<StatefulRecyclerView>(R.id.episodes_list)?.run {
            visibility = View.VISIBLE
            // Add the divider only once, and only when items of type 2 are in the list
            if (this@ShowDetailFragment.adapter.adapterItems.any { it.type == 2 } && itemDecorationCount == 0) {
                addItemDecoration(DividerItemDecoration(this@ShowDetailFragment.context, DividerItemDecoration.VERTICAL))
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        requireView().findViewById<View>(R.id.loading_view)?.run {
            // Loading hides the view with GONE, not INVISIBLE, so it takes no layout space when
            // off.
            visibility = if (isLoading) View. VISIBLE else View.GONE
        }
    }

    override val listItems: List<ShowAdapterItem> get() = adapter.adapterItems
    /**
     * Rebinds every row; the presenter uses it after changing items in listItems in place.
     */
    override fun refreshItems() = adapter.notifyDataSetChanged()

    override fun showSignInGate(onAuthenticated: () -> Unit) {
        (activity as? ISignInActivity)?.showSignInGate(
            SignInGateOrigin.PODCASTS.screen,
            onAuthenticated
        )
    }

    override fun hasAccessToPremiumFeatures(): Boolean {
        // Returns false when there is no activity or the activity is not an ISignInActivity.
        return (activity as? ISignInActivity)
            ?.hasAccessToPremiumFeatures()
            ?: false
    }

    override fun setSubscribeButton(subscribeState: SubscriptionState) {
        when (subscribeState) {
            // While a subscribe or unsubscribe is in progress the button stops accepting taps; the
            // two settled states make it clickable again.
            SubscriptionState.SUBSCRIBING,
            SubscriptionState.UNSUBSCRIBING -> requireView().findViewById<MaterialButton>(R.id.subscribe_button)!!.run { isClickable = false }
            else -> requireView().findViewById<MaterialButton>(R.id.subscribe_button)!!.run { isClickable = true}
        }
        // The label names the action a tap would take: a SUBSCRIBED show displays the unsubscribe
        // string and an UNSUBSCRIBED one displays subscribe.
        val textResId = when (subscribeState) {
            SubscriptionState.SUBSCRIBED -> R.string.unsubscribe
            SubscriptionState.UNSUBSCRIBED -> R.string.subscribe
            SubscriptionState.SUBSCRIBING -> R.string.subscribing
            SubscriptionState.UNSUBSCRIBING -> R.string.unsubscribing
        }
        // The text change is posted to the UI thread; if the fragment has no activity, the label
        // keeps its old text.
        activity?.runOnUiThread {
            requireView().findViewById<MaterialButton>(R.id.subscribe_button)!!.text =
                resources.getString(textResId)

        }
    }

    companion object {
        const val SHOW_HREF_KEY = "SHOW_HREF_KEY"
        const val SHOW_TITLE_KEY = "SHOW_TITLE_KEY"
        const val SHOW_AUTHOR_KEY = "SHOW_AUTHOR_KEY"
        const val IMAGE_URL_KEY = "IMAGE_URL_KEY"
        const val IMAGE_TRANSITION_NAME_KEY = "IMAGE_TRANSITION_NAME_KEY"

        /**
         * The transition name is stored only when the link carries an image view, otherwise
         * imageTransitionName reads as an empty string.
         */
        fun create(link: ShowDetailLink): Fragment {
            return ShowDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(SHOW_HREF_KEY, link.href)
                    putString(SHOW_TITLE_KEY, link.title)
                    putString(SHOW_AUTHOR_KEY, link.author)
                    putString(IMAGE_URL_KEY, link.imageUrl)
                    link.imageView?.let {
                        putString(IMAGE_TRANSITION_NAME_KEY, ViewCompat.getTransitionName(it))
                    }
                }
            }
        }
    }
}
