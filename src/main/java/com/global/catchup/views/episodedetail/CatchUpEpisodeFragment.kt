/*
 * Shows a single catch-up episode screen. Taps become EpisodeIntent values for an MVI presenter,
 * and the whole screen is redrawn from each EpisodeState passed to render. The four creation
 * arguments (href, show id, brand, origin) are read lazily from the fragment Bundle and handed to
 * the presenter as lambdas, so they are only read when invoked. intentSubject is the single
 * outgoing channel: button listeners, dialogs, pull-to-refresh and sign-in gates all push into it,
 * and the presenter consumes it as intentObservable. One-shot effects arrive through the
 * EpisodeSideEffects overrides and are posted on the injected message bus.
 */
package com.global.catchup.views.episodedetail

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.global.catchup.R
import com.global.configuration.style.BrandThemeResolver
import com.global.core.ContextUtils
import com.global.core.SignInGateOrigin
import com.global.core.behavioral.behaviors.ISignInActivity
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.download.DownloadingStatus
import com.global.core.utils.view.load
import com.global.core.view.refresh.RefreshBehavior
import com.global.core.view.refresh.RefreshHandlable
import com.global.core.view.refresh.forwardRefreshes
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.DownloadState.*
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.MviView
import com.global.guacamole.types.Logger
import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.DateUtils
import com.global.ui_components.dialog.createAlertDialog
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_episode.*
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The fullscreen error display is delegated to FullscreenErrorViewDelegate, which supplies
 * initErrorView, showNetworkError, showDataError and hideError.
 */
class CatchUpEpisodeFragment : BehaviorFragment(),
    MviView<EpisodeIntent, EpisodeState>, IErrorViewDelegate by FullscreenErrorViewDelegate(),
    EpisodeSideEffects {

    private val refreshHandler: RefreshHandlable by inject()
    /**
     * Resolved from Koin when the fragment is constructed, with the swipe_refresh view id passed
     * as a parameter.
     */
    private val refreshBehavior: RefreshBehavior = getKoin().get { parametersOf(R.id.swipe_refresh) }

    /**
     * The presenter gets providers rather than values. Each provider reads a lazy property that
     * throws IllegalArgumentException when its Bundle entry is missing. The last parameter is this
     * fragment, which serves as the presenter's EpisodeSideEffects.
     */
    private val presenter: EpisodePresenter by inject {
        parametersOf(
            episodeHrefProvider,
            showIdProvider,
            brandProvider,
            originProvider,
            this
        )
    }
    private val messageBus: IMessageBus by inject()

    /**
     * Built on first need and then reused, so repeated renders with the dialog flag set show the
     * same instance again instead of creating new ones.
     */
    private var autodownloadsDialog: AlertDialog? = null
    /**
     * Copied from the last rendered state, so the subscribe button can choose between subscribe
     * and unsubscribe on its own.
     */
    private var isSubscribed: Boolean = false

    private val episodeHrefProvider = { href }
    private val showIdProvider = { showId }
    private val brandProvider = { brand }
    private val originProvider = { origin }

    /**
     * A PublishSubject does not replay, so intents emitted before the presenter subscribes are not
     * delivered to it.
     */
    internal val intentSubject: PublishSubject<EpisodeIntent> by lazy { PublishSubject.create<EpisodeIntent>() }

    override val intentObservable: Observable<EpisodeIntent> get() = intentSubject

    /**
     * Read under the key held by EPISODE_HREF_KEY, which create writes; a fragment built without
     * create throws on first access.
     */
    private val href: String by lazy {
        arguments?.getString(EPISODE_HREF_KEY)
            ?: throw IllegalArgumentException("EPISODE_HREF_KEY not found in EpisodeFragment arguments")
    }

    private val showId: String by lazy {
        arguments?.getString(SHOW_ID_KEY)
            ?: throw IllegalArgumentException("SHOW_ID_KEY not found in EpisodeFragment arguments")
    }

    /**
     * brand and origin use literal keys that must match the strings written in create.
     */
    private val brand: Brand by lazy {
        (arguments?.getSerializable("brand") as Brand?)
            ?: throw IllegalArgumentException("BRAND_EXTRA_KEY not found in EpisodeFragment arguments")
    }

    private val origin: String by lazy {
        arguments?.getString("origin_screen")
            ?: throw IllegalArgumentException("ORIGIN_KEY not found in EpisodeFragment arguments")
    }

    /**
     * The presenter is first resolved here and wrapped in a PresenterBehavior; the remaining
     * behaviors get view ids for toolbar, library and settings.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        addBehavior(PresenterBehavior(this, presenter))
        // The error view is looked up in the activity layout rather than this fragment's view, and
        // through a provider, so the lookup happens each time the view is needed.
        initErrorView(viewProvider = { activity?.findViewById(R.id.error_screen) })
        addBehavior(ToolbarFragmentBehavior(R.id.toolbar, hasBackButton = true))
        addBehavior(LibraryFragmentBehavior(R.id.my_library))
        addBehavior(SettingsFragmentBehavior(R.id.settings))
    }

    override fun onDetach() {
        super.onDetach()
        refreshHandler.enablePullToRefresh(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating through a theme built from brand gives the layout the brand styling; this is
        // also the first read of the brand argument during view setup.
        val theme = BrandThemeResolver.getTheme(brand)
        val themedInflater = ContextUtils.createThemedLayoutInflater(inflater.context, inflater, theme)
        return themedInflater.inflate(R.layout.fragment_episode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // refreshBehavior receives the view before refresh forwarding is wired.
        refreshBehavior.onViewCreated(view, savedInstanceState)
        initialisePullToRefresh()

        playback_button.setOnClickListener { intentSubject.onNext(EpisodeIntent.PlayClicked) }

        cancel_button.setOnClickListener {
            // Cancel and retry lock themselves after one tap so a double tap sends one intent;
            // setProgressButtonVisibility makes them clickable again on the next render.
            it.isClickable = false
            intentSubject.onNext(EpisodeIntent.CancelClicked)
        }

        retry_button.setOnClickListener {
            it.isClickable = false
            intentSubject.onNext(EpisodeIntent.RetryClicked)
        }

        // Delete goes through a confirmation dialog, and only its positive button emits
        // DeleteClicked.
        delete_button.setOnClickListener {
            showDeleteEpisodeDialog()
        }

        download_button.setOnClickListener {
            download()
        }

        // The choice relies on isSubscribed from the last render; while subscribing or
        // unsubscribing, setSubscribeButton leaves the button unclickable.
        subscribe_button.setOnClickListener {
            if (isSubscribed) unsubscribe() else subscribe()
        }
    }

    private fun initialisePullToRefresh() {
        // Each pull-to-refresh gesture is turned into a PullToRefreshIntent on intentSubject.
        refreshHandler.forwardRefreshes(this, intentSubject, EpisodeIntent.PullToRefreshIntent)
    }

    /**
     * Every render redraws loading, error, gates, dialog and data from the full state, so nothing
     * relies on what the previous state drew.
     */
    override fun render(state: EpisodeState) {
        LOG.d("mviFragment - render = $state")
        isSubscribed = state.subscribeState == CatchUpEpisode.SubscriptionState.SUBSCRIBED

        setLoading(state.loading)
        refreshHandler.setLoading(state.refreshing)

        // CONNECTIVITY and DATA show the fullscreen error; any other value, including null, hides
        // it.
        when (state.error) {
            NetworkException.Kind.CONNECTIVITY -> showNetworkError()
            NetworkException.Kind.DATA -> showDataError()
            else -> hideError()
        }

        when {
            // Only the first true gate flag is acted on. Each gate repeats its action after
            // sign-in: a download tapped while signed out ends with download() emitting
            // DownloadClicked again.
            state.showSignInGateDownload -> showSigninGate { download() }
            state.showSignInGateSubscribe -> showSigninGate { subscribe() }
            state.showSignInGateUnsubscribe -> showSigninGate { unsubscribe() }
        }

        when {
            // Shown on every render where the flag is true, reusing the cached dialog.
            state.showAutdownloadsDialog -> showAutodownloadsDialog()
        }

        showData(state)
    }

    /**
     * Used by the EpisodeSideEffects override. It posts a ConfirmationMessage with both strings of
     * the pair placed in the description, delayed by delayInMillis.
     */
    private fun showDifferentLocalisationSnackBar(
        it: Pair<String, String>,
        delayInMillis: Long
    ) {
        messageBus.postMessage(
            ConfirmationMessage(
                getString(R.string.different_stations_broadcast_region_title),
                getString(
                    R.string.different_stations_broadcast_region_description,
                    it.first,
                    it.second
                ),
                SNACKBAR_DURATION_IN_MILLIS
            ),
            delayInMillis
        )
    }

    private fun showData(state: EpisodeState) {
        loadEpisode(state.episode)
        // For example, isPlaying true, an unavailable episode or any error hides the play button.
        if (!state.isPlaying && state.isEpisodeAvailable && state.error == null) {
            playback_button.visibility = View.VISIBLE
        } else {
            playback_button.visibility = View.GONE
        }

        expiry.text = state.expiryDate
        download_details.text = state.fileSize


        setSubscribeButton(state.subscribeState)

        showDownloadTitle(state.isEpisodeAvailable, state.isWaitingForUnmeteredNetwork, state.downloadStatus)
        setDownloadSubtitle(state.isEpisodeAvailable, state.fileSize)

        // Download is enabled only when the episode is available, its size is known and no
        // unmetered network is awaited. An available episode with fileSize null gets a dimmed
        // button while "checking file size" is shown.
        setDownloadButtons(
            state.isEpisodeAvailable && state.fileSize != null && state.isWaitingForUnmeteredNetwork.not(),
            state.downloadCanBeDeleted
        )

        // A null status is passed explicitly, so the NONE default does not apply, but null still
        // reaches the else branch and shows the download button.
        setProgressButtonVisibility(state.downloadStatus?.downloadState)

        // A download error overrides the progress text and forces the retry button, whatever
        // downloadStatus held.
        if (state.downloadError) {
            download_progress.text = getString(R.string.download_progress_failed)
            setProgressButtonVisibility(DownloadState.FAILED_UNKNOWN)
        }
    }

    private fun setSubscribeButton(subscribeState: CatchUpEpisode.SubscriptionState) {
        // The button is clickable only in the two settled states; SUBSCRIBING and UNSUBSCRIBING
        // block taps.
        subscribe_button.isClickable = when (subscribeState) {
            CatchUpEpisode.SubscriptionState.SUBSCRIBED -> true
            CatchUpEpisode.SubscriptionState.UNSUBSCRIBED -> true
            else -> false
        }

        // Used as an expression with no else, so it must cover all four states; a new
        // SubscriptionState value needs a branch here.
        val subscribeText = when (subscribeState) {
            CatchUpEpisode.SubscriptionState.SUBSCRIBED -> R.string.unsubscribe
            CatchUpEpisode.SubscriptionState.UNSUBSCRIBED -> R.string.subscribe
            CatchUpEpisode.SubscriptionState.SUBSCRIBING -> R.string.subscribing
            CatchUpEpisode.SubscriptionState.UNSUBSCRIBING -> R.string.unsubscribing
        }
        subscribe_button.text = getString(subscribeText)
    }

    private fun showDownloadTitle(
        isEpisodeAvailable: Boolean,
        isWaitingForUnmeteredNetwork: Boolean,
        downloadStatus: DownloadingStatus?
    ) {
        download_progress.visibility = if (isEpisodeAvailable) View.VISIBLE else View.GONE

        // Branch order matters: waiting for an unmetered network wins over any status. With no
        // wait and a RUNNING status, the text is the download_progress string formatted with
        // downloadStatus.progress.
        when {
            isWaitingForUnmeteredNetwork -> download_progress.text = getString(
                R.string.download_waiting_for_unmetered_network)
            !isWaitingForUnmeteredNetwork && downloadStatus == null -> download_progress.text = getString(
                R.string.download)
            downloadStatus != null -> download_progress.text = String.format(
                getString(downloadStatus.downloadState.getProgressFormat()),
                downloadStatus.progress
            )
        }
    }

    /**
     * Available with a known size shows the size, available without one shows "checking", and
     * unavailable shows "not available".
     */
    private fun setDownloadSubtitle(isEpisodeAvailable: Boolean, fileSize: String?) {
        when {
            isEpisodeAvailable && fileSize != null -> download_details.text = fileSize
            isEpisodeAvailable -> download_details.text =
                    getString(R.string.download_checking_file_size)
            else -> download_details.text =
                    getString(R.string.download_not_available)
        }
    }

    private fun setDownloadButtons(canBeDownloaded: Boolean, canBeDeleted: Boolean) {
        setEnabled(download_button, canBeDownloaded)
        setEnabled(delete_button, canBeDeleted)
    }

    /**
     * The disabled opacity is read as a float from a dimen resource through TypedValue; enabled
     * buttons are fully opaque.
     */
    private fun setEnabled(button: ImageView, isEnabled: Boolean) {
        button.isEnabled = isEnabled
        button.isClickable = isEnabled
        val alphaValue = TypedValue()
        resources.getValue(R.dimen.disabled_button_opacity, alphaValue, true)
        button.setAlpha(if (isEnabled) 1f else alphaValue.float)
    }

    /**
     * Hides all four buttons and then shows exactly one. It also clears the tap locks set by the
     * cancel and retry listeners.
     */
    private fun setProgressButtonVisibility(
        downloadStatus: DownloadState? = NONE
    ) {
        download_button.visibility = View.GONE
        cancel_button.visibility = View.GONE
        delete_button.visibility = View.GONE
        retry_button.visibility = View.GONE
        cancel_button.isClickable = true
        retry_button.isClickable = true

        when (downloadStatus) {
            RUNNING, PAUSED, PENDING -> cancel_button.visibility = View.VISIBLE
            FAILED_UNKNOWN, FAILED_INSUFFICIENT_SPACE -> retry_button.visibility = View.VISIBLE
            DONE -> delete_button.visibility = View.VISIBLE
            else -> download_button.visibility = View.VISIBLE
        }
    }

    /**
     * FAILED_INSUFFICIENT_SPACE, NONE and any other state fall to the else branch and get the
     * plain download text.
     */
    private fun DownloadState.getProgressFormat() = when (this) {
        RUNNING -> R.string.download_progress
        PAUSED -> R.string.download_progress_paused
        DONE -> R.string.download_progress_complete
        FAILED_UNKNOWN -> R.string.download_progress_failed
        PENDING -> R.string.download
        else -> R.string.download
    }

    private fun showDeleteEpisodeDialog() {
        // The negative button's empty lambda only dismisses the dialog.
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.podcast_delete_episode_dialog_title)
        builder.setMessage(R.string.my_library_delete_radio_episode_dialog_description)
        builder.setPositiveButton(R.string.podcast_delete_episode_dialog_delete_text) { _, _ ->
            confirmedDeleteButtonClicked()
        }
        builder.setNegativeButton(R.string.podcast_delete_episode_dialog_cancel_text) { _, _ -> }
        builder.create().show()
    }

    private fun confirmedDeleteButtonClicked() {
        // Locks delete until the next render, when setDownloadButtons sets clickability from
        // downloadCanBeDeleted.
        delete_button.isClickable = false
        intentSubject.onNext(EpisodeIntent.DeleteClicked)
    }

    private fun download() {
        intentSubject.onNext(EpisodeIntent.DownloadClicked)
    }

    private fun subscribe() {
        intentSubject.onNext(EpisodeIntent.SubscribeClicked)
    }

    private fun unsubscribe() {
        // Unlike subscribe, this locks the button at once; setSubscribeButton restores it on the
        // next render.
        subscribe_button.isClickable = false
        intentSubject.onNext(EpisodeIntent.UnsubscribeClicked)
    }

    private fun showSigninGate(onAuthenticated: () -> Unit) {
        // Sent before the gate is requested. If the activity is not an ISignInActivity, the intent
        // is still sent but no gate appears.
        intentSubject.onNext(EpisodeIntent.SignInDisplayed)
        (activity as? ISignInActivity)?.showSignInGate(
            SignInGateOrigin.CATCHUP.screen,
            onAuthenticated
        )
    }

    private fun showAutodownloadsDialog() {
        if (autodownloadsDialog == null) {
            autodownloadsDialog = createAlertDialog(
                this,
                getString(R.string.autodownloads_dialog_title),
                getText(R.string.autodownloads_dialog_body),
                getString(R.string.autodownloads_dialog_accept),
                getString(R.string.autodownloads_dialog_cancel),
                {
                    acceptBtnClickListener { intentSubject.onNext(EpisodeIntent.AutodownloadsDialogAccepted) }
                    cancelBtnClickListener { intentSubject.onNext(EpisodeIntent.AutodownloadsDialogCanceled) }
                }
            )
        }

        autodownloadsDialog?.show()
    }

    private fun setLoading(isLoading: Boolean) {
        // The safe call leaves this a no-op when the synthetic view lookup yields null.
        loading_view?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A null episode leaves the previously shown details unchanged.
     */
    private fun loadEpisode(episode: CatchUpEpisode?) {
        episode?.let {
            setActionBarTitle(episode.title)
            title.text = it.title
            by_station_name.text = getString(R.string.by, it.stationName)
            synopsis.text = it.description
            date.text =
                    DateUtils.formatDateWithDayOrdinalIndicator(it.startDate, DATE_FORMAT)
            // The placeholder is null when the fragment has no context, and the image then loads
            // without one.
            val placeholder = context?.let {
                ContextCompat.getDrawable(it, R.drawable.placeholder_presenter_square)
            }
            image.load(it.imageUrl, placeholder = placeholder)
        }
    }

    companion object {
        private val LOG = Logger.FACTORY.create(CatchUpEpisodeFragment::class.java)
        /**
         * Passed to DateUtils together with the episode start date to build the ordinal date text.
         */
        private const val DATE_FORMAT = "EEEE d MMMM"
        private const val EPISODE_HREF_KEY = "SHOW_HREF_KEY"
        private const val SHOW_ID_KEY = "SHOW_ID_KEY"
        /**
         * Used as the snackbar display time, and by the localisation snackbar also as its posting
         * delay.
         */
        private const val SNACKBAR_DURATION_IN_MILLIS = 6_000

        /**
         * Builds the only Bundle layout the lazy argument readers accept. Every key written here
         * must match the key read above.
         */
        fun create(episodeHref: String, showId: String, brand: Brand, origin: String): Fragment {
            return CatchUpEpisodeFragment().apply {
                arguments = Bundle().apply {
                    putString(EPISODE_HREF_KEY, episodeHref)
                    putString(SHOW_ID_KEY, showId)
                    putSerializable("brand", brand)
                    putString("origin_screen", origin)
                }
            }
        }
    }

    /**
     * Posted on the message bus with no delay, unlike the localisation message.
     */
    override fun showExpiredSnackBar() {
        messageBus.postMessage(
            ErrorMessage(
                getString(R.string.episode_no_longer_available_title),
                getString(R.string.episode_no_longer_available_description),
                SNACKBAR_DURATION_IN_MILLIS
            )
        )
    }

    /**
     * A null pair means no snackbar; otherwise the message is posted after
     * SNACKBAR_DURATION_IN_MILLIS.
     */
    override fun showDifferentLocalisationSnackBar(differentLocations: Pair<String, String>?) {
        differentLocations?.let { showDifferentLocalisationSnackBar(it, SNACKBAR_DURATION_IN_MILLIS.toLong()) }
    }
}
