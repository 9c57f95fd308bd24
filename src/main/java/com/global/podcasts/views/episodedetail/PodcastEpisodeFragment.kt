/*
 * Shows one podcast episode's details and its download controls, acting as the view that
 * PodcastEpisodePresenter drives. The presenter is built with the episode href from the fragment
 * arguments. It is attached in onStart and detached in onStop. It pushes data back through show,
 * the download binders and the dialog methods. User actions reach it as Rx streams: play, the
 * download icon, dialog confirmations and the end of the exit transition. Search queries open
 * result lists in a child fragment back stack, which back presses unwind before anything else.
 * Errors are shown through a compact error view found in the host activity.
 */
package com.global.podcasts.views.episodedetail

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.global.core.SignInGateOrigin
import com.global.core.behavioral.behaviors.ISignInActivity
import com.global.core.behavioral.behaviors.SearchFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.download.DownloadView
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.core.download.ProgressUpdate
import com.global.core.download.getProgressFormat
import com.global.core.utils.view.load
import com.global.core.utils.view.setTextOrHide
import com.global.error.AbstractErrorView
import com.global.error.CompactErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.data.bff.podcasts.Episode
import com.global.guacamole.download.ShowType
import com.global.guacamole.ui.OnBackListener
import com.global.layout.views.custom.setTransitionExitCallback
import com.global.layout.views.itemlist.ItemListFragment
import com.global.navigation.links.EpisodeLink
import com.global.podcasts.R
import com.global.ui_components.snackbar.showSnackbarError
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PodcastEpisodeFragment : BehaviorFragment(), PodcastEpisodePresenter.View, OnBackListener, IErrorViewDelegate {

    /**
     * All four error methods and initErrorView forward to this delegate.
     */
    private val errorViewDelegate = CompactErrorViewDelegate()

    /**
     * Koin resolves the presenter lazily on first access, which is onStart. If the arguments lack
     * EPISODE_HREF, that access throws IllegalArgumentException rather than building a presenter
     * for no episode.
     */
    private val presenter: PodcastEpisodePresenter by inject {
        parametersOf(arguments?.getString(EPISODE_HREF) ?: throw IllegalArgumentException("EPISODE_HREF not found in EpisodeFragment arguments"))
    }
    /**
     * Set only in show(), so resetToolbar() must check isInitialized before reading it.
     */
    private lateinit var initialTitle: String
    /**
     * The play button and autoPlay() both emit here, so the presenter handles a tap and an
     * automatic start the same way.
     */
    private val subject: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    override val playClicked: Observable<Unit>
        get() = subject

    /**
     * The view instance the cached download-click observable was built from, compared by identity.
     */
    private var downloadClickedView: View? = null
    private var downloadClickedCache: Observable<Unit>? = null

    /**
     * Built on first access from the current view, and built again once the view has been
     * recreated; requireView() only works once the view exists. share() lets several presenter
     * subscribers reuse one click listener.
     */
    override val downloadClicked: Observable<Unit>
        get() {
            val view = requireView()
            // The cache is reused only for the very same view instance. After the view is
            // recreated, the old observable still listens to the old ImageView.
            downloadClickedCache?.takeIf { downloadClickedView === view }?.let { return it }
            return view.findViewById<ImageView>(R.id.download_icon)!!.clicks().share().also {
                downloadClickedCache = it
                downloadClickedView = view
            }
        }
    /**
     * Emits when the positive button of the mobile-network dialog is pressed; cancelling emits
     * nothing.
     */
    override val downloadDialogClicks: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Carries the episode the delete dialog was opened for, so the presenter knows which one to
     * delete.
     */
    override val deleteDialogClicks: PublishSubject<Episode> = PublishSubject.create()

    /**
     * A SingleSubject succeeds only once: later onSuccess calls are ignored, and late subscribers
     * get the stored Unit at once.
     */
    override val transitionEndSubject: SingleSubject<Unit> = SingleSubject.create()

    private val searchBehavior: SearchFragmentBehavior by inject()
    /**
     * Holds the search-query subscription added in onAttach and cleared in onDetach.
     */
    private val subscriptions = CompositeDisposable()

    companion object {
        private const val EPISODE_HREF = "EPISODE_HREF"
        private const val EPISODE_IMAGE_URL = "EPISODE_IMAGE_URL"
        private const val TRANSITION_IMAGE = "TRANSITION_IMAGE"

        // TRANSITION_IMAGE is stored only when the link carries an image view. A null transition
        // name is stored as null, which initViewFromArgs then skips.
        fun create(link: EpisodeLink): Fragment = PodcastEpisodeFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(EPISODE_HREF, link.href)
                        putString(EPISODE_IMAGE_URL, link.imageUrl)
                        link.image?.let { image ->
                            putString(TRANSITION_IMAGE, ViewCompat.getTransitionName(image))
                        }
                    }
                }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addBehavior(ToolbarFragmentBehavior(R.id.toolbar, hasBackButton = true))
        addBehavior(SettingsFragmentBehavior(R.id.settings))
        // The provider is a lambda, so the error view is looked up in the activity's layout when
        // the delegate needs it, not in this fragment's view.
        initErrorView({
            activity?.findViewById<AbstractErrorView?>(R.id.error_view_compact)
        })

        addSearchBehavior()

        // Completes transitionEndSubject when the exit transition ends, so the presenter can wait
        // for it.
        setTransitionExitCallback {
            this.transitionEndSubject.onSuccess(Unit)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.episode_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the image URL and transition name from the arguments before presenter data
        // arrives, so the shared-element transition has its target image ready.
        arguments?.let { initViewFromArgs(it) }

        requireView().findViewById<FloatingActionButton>(R.id.play_button)!!.setOnClickListener {
            subject.onNext(Unit)
        }
    }

    override fun onStart() {
        super.onStart()
        // Attaching here and detaching in onStop keeps presenter callbacks, which all use
        // requireView(), to the time the view exists.
        presenter.onAttach(this)
    }

    override fun onStop() {
        presenter.onDetach(this)
        super.onStop()
    }

    override fun onDetach() {
        // clear() rather than dispose() leaves the container usable if the fragment is attached
        // again and addSearchBehavior adds a new subscription.
        subscriptions.clear()
        super.onDetach()
    }

    override fun onDestroyView() {
        // Closes any open search while the view still exists.
        searchBehavior.closeSearch()
        super.onDestroyView()
    }

    override fun show(episode: Episode) {
        // Saved so resetToolbar() can restore the episode title after search results change the
        // action bar; before show() there is no title to restore.
        initialTitle = episode.title
        setActionBarTitle(initialTitle)

        requireView().findViewById<TextView?>(R.id.title)?.setTextOrHide(episode.show.title)
        requireView().findViewById<TextView?>(R.id.author_label)?.setTextOrHide(episode.author)
        requireView().findViewById<TextView?>(R.id.episode_title)?.setTextOrHide(episode.title)

        requireView().findViewById<ImageView?>(R.id.episode_image)?.let {
            it.load(episode.imageUrl)
            it.visibility = VISIBLE
        }

        // API 24 and above uses the compact HTML mode; older versions fall back to the deprecated
        // single-argument overload.
        requireView().findViewById<TextView>(R.id.description)!!.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(episode.description, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(episode.description)
        }
        requireView().findViewById<TextView>(R.id.file_size)!!.text = episode.fileSize
    }

    override fun setDownloadViewVisibility(isVisible: Boolean) {
        requireView().findViewById<DownloadView>(R.id.download_view)!!.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * The first callback receives each progress update and moves both the indicator and the status
     * text. The second hands the indicator its click listener.
     */
    override fun bindDownloadIndicatorViewModel(episodeId: String, viewModel: IDownloadIndicatorViewModel) {
        requireView().findViewById<DownloadView?>(R.id.download_view)?.let { view ->
            viewModel.bind(episodeId,
                    ShowType.PODCAST,
                    {
                        view.setProgress(it)
                        setEpisodeText(it)
                    },
                    {
                        view.downloadViewListener = it
                    })
        }
    }

    override fun showPlay() {
        // FloatingActionButton.show() and hide() animate the button in and out rather than
        // toggling visibility directly.
        requireView().findViewById<FloatingActionButton>(R.id.play_button)!!.show()
    }

    override fun hidePlay() {
        requireView().findViewById<FloatingActionButton>(R.id.play_button)!!.hide()
    }

    override fun showDownloadOverMobileNetworkDialog() {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.setTitle(R.string.download_over_mobile_networks_title)
        alertDialogBuilder.setMessage(R.string.download_over_mobile_networks_description)
        alertDialogBuilder.setPositiveButton(R.string.download_over_mobile_networks_enable_text) { _, _ ->
            downloadDialogClicks.onNext(Unit)
        }
        // The cancel button does nothing beyond closing the dialog.
        alertDialogBuilder.setNegativeButton(R.string.download_over_mobile_networks_cancel_text) { _, _ -> }
        alertDialogBuilder.create().show()
    }

    override fun showDeleteEpisodeDialog(episode: Episode) {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.setTitle(R.string.podcast_delete_episode_dialog_title)
        alertDialogBuilder.setMessage(R.string.podcast_delete_episode_dialog_description)
        alertDialogBuilder.setPositiveButton(R.string.podcast_delete_episode_dialog_delete_text) { _, _ ->
            deleteDialogClicks.onNext(episode)
        }
        alertDialogBuilder.setNegativeButton(R.string.podcast_delete_episode_dialog_cancel_text) { _, _ -> }
        alertDialogBuilder.create().show()
    }

    override fun showSnackbar() {
        // Shown against the activity's content root. Nothing happens when the fragment has no
        // activity.
        activity?.showSnackbarError(R.string.download_no_network_text, android.R.id.content)
    }

    override fun setLoading(isLoading: Boolean) {
        requireView().findViewById<View?>(R.id.loading_view)?.visibility = if (isLoading) VISIBLE else GONE
    }

    override fun showSignInGate(onAuthenticated: () -> Unit) {
        (activity as? ISignInActivity)?.showSignInGate(SignInGateOrigin.PODCASTS.screen, onAuthenticated)
    }

    /**
     * Returns false when the host activity does not implement ISignInActivity.
     */
    override fun hasAccessToPremiumFeatures(): Boolean = (activity as? ISignInActivity)?.hasAccessToPremiumFeatures() ?: false

    override fun autoPlay() {
        subject.onNext(Unit)
    }

    override fun onBackPressed(): Boolean {
        // The search behavior gets first chance at the back press; because of the short-circuit,
        // the child back stack is only unwound if it declines.
        return searchBehavior.onBackPressed(this) || backPressHandledByFragment()
    }

    internal fun setEpisodeText(progressUpdate: ProgressUpdate) {
        requireView().findViewById<TextView?>(R.id.download_episode_text)?.let {
            // The download state picks the format string resource, and the progress value fills
            // its placeholder.
            val progressFormat = resources.getString(progressUpdate.state.getProgressFormat())
            it.text = String.format(progressFormat, progressUpdate.progress)
        }
    }

    private fun initViewFromArgs(args: Bundle) {
        args.getString(TRANSITION_IMAGE)?.let {
            ViewCompat.setTransitionName(requireView().findViewById<ImageView>(R.id.episode_image)!!, it)
        }
        args.getString(EPISODE_IMAGE_URL)?.let {
            requireView().findViewById<ImageView>(R.id.episode_image)!!.load(it)
        }
    }

    private fun resetToolbar() {
        // A back press can arrive before show() has set the title. Reading the lateinit then would
        // throw UninitializedPropertyAccessException.
        if (::initialTitle.isInitialized) setActionBarTitle(initialTitle)
        setBackButton(false)
    }

    private fun backPressHandledByFragment(): Boolean {
        // The toolbar is reset whenever search entries exist, even if the pop below is skipped.
        if (childFragmentManager.backStackEntryCount > 0) {
            resetToolbar()
            // Popping after the state is saved would throw IllegalStateException, so the press is
            // reported as unhandled instead.
            if (!childFragmentManager.isStateSaved) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. For example, three
                // stacked searches give three entries, and one back press removes all three.
                val fragmentPopped = childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                // Normally the stack is empty after the pop, so this hides the back button.
                setBackButton(childFragmentManager.backStackEntryCount != 0)
                return fragmentPopped
            }
        }
        return false
    }

    private fun addSearchBehavior() {
        this.addBehavior(searchBehavior)

        // Blank queries are dropped, as are queries while this page has no view (another page over
        // it has the search); each other query replaces the results container and adds a back
        // stack entry, so repeated searches stack up until back clears them.
        searchBehavior.searchTextObservable
                ?.filter { it.isNotBlank() && view != null }
                ?.map {
                    // Shows the back button so the user can leave the search results; map is used
                    // here only for its side effects.
                    setBackButton(true)
                    childFragmentManager.beginTransaction()
                            .replace(R.id.search_results, ItemListFragment.createSearch(it))
                            .addToBackStack(null)
                            .commit()
                }?.subscribe()?.addTo(subscriptions)
    }

    /**
     * Each of these error methods only forwards to errorViewDelegate.
     */
    override fun showNetworkError() = errorViewDelegate.showNetworkError()

    override fun showDataError() = errorViewDelegate.showDataError()

    override fun showError(titleRes: Int, descriptionRes: Int) = errorViewDelegate.showError(titleRes, descriptionRes)

    override fun hideError() = errorViewDelegate.hideError()

    override fun initErrorView(viewProvider: () -> AbstractErrorView?, doOnError: () -> Unit) = errorViewDelegate.initErrorView(viewProvider, doOnError)
}
