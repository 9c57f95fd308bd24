/*
 * Shows one downloaded show as a header image, a list of episodes and a bar with a subscribe
 * button and a delete-all button. The show's id, title, image, type and author come from intent
 * extras that the companion's helpers put in. Each user action (row play, delete and download
 * clicks, dialog accepts, subscribe and delete-all taps) goes into a PublishSubject exposed
 * through the view interface for the presenter attached by PresenterBehavior. The presenter's
 * calls back, such as setEpisodes, setSubscribeButton and setEpisodesCount, update the views.
 * Behaviors are added at construction, but views, buttons and the adapter are bound only in
 * onCreate, so those setters need onCreate to have run.
 */
package com.sylerio.guacamole.mydownloads.listing.views

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.core.behavioral.behaviors.CollapsingToolbarBehavior
import com.global.core.behavioral.behaviors.ISignInActivity
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.data.bff.catchup.CatchUpEpisode.SubscriptionState
import com.global.guacamole.download.ShowType
import com.global.guacamole.mvp.IPresenter
import com.global.podcasts.views.itemlists.LibraryItemDetailsActivityLauncher
import com.global.ui_components.dialog.createAlertDialog
import com.sylerio.guacamole.R
import com.sylerio.guacamole.behaviors.CanGoStationPickerActivityBehavior
import com.sylerio.guacamole.behaviors.Section
import com.sylerio.guacamole.behaviors.SettingsBehavior
import com.sylerio.guacamole.brand.BrandActivity
import com.sylerio.guacamole.mydownloads.listing.presenters.MyDownloadsShowPresenter

import io.reactivex.subjects.PublishSubject

import javax.inject.Provider
import javax.inject.Singleton

import org.koin.android.ext.android.inject

/**
 * Displays a single Show that the user has downloaded.
 * The Show can be a radio or a podcast, which is indicated by the [ShowType].
 */

class MyDownloadsShowActivity
    : BrandActivity(),
        IMyDownloadsShowView,
        ISignInActivity {

    // Koin's inject() is lazy, so the presenter is resolved on first access, which happens when
    // the Provider given to PresenterBehavior is called.
    private val presenter: MyDownloadsShowPresenter by inject()
    private val indicatorViewModel: IDownloadIndicatorViewModel by inject()
    private val featuresConfigModel: IFeaturesConfigModel by inject()

    // Assigned in onCreate; calling setEpisodes earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var downloadsListAdapter: MyDownloadsEpisodeListAdapter
    private lateinit var buttonSubscribe: Button
    private lateinit var buttonDelete: Button
    // Mirrors the last state given to setSubscribeButton and is sent on subscribe clicks. It is
    // true only for SUBSCRIBED, so SUBSCRIBING and UNSUBSCRIBING read as false, but the button is
    // not clickable in those states.
    private var isSubscribed = false
    // Built on the first showDeleteAllDialog call and reused afterwards.
    private var deleteAllDialog: AlertDialog? = null

    // PublishSubjects emit only to observers subscribed at the time, so clicks made before the
    // presenter subscribes are dropped.
    private val playItemObservable = PublishSubject.create<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>>()
    private val deleteItemObservable = PublishSubject.create<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>>()
    private val downloadItemObservable = PublishSubject.create<MyDownloadsEpisodeItem>()
    private val downloadDialogItemObservable = PublishSubject.create<MyDownloadsEpisodeItem>()
    private val subscriptionButtonObservable = PublishSubject.create<Boolean>()
    private val deleteAllButtonObservable = PublishSubject.create<String>()
    private val deleteAllDialogAcceptObservable = PublishSubject.create<String>()
    // Kept in a field because configureImage calls loadImage on this same instance after it has
    // been added as a behavior.
    private val collapsingToolbarBehavior = CollapsingToolbarBehavior(R.id.app_bar_layout, R.id.collapsing_toolbar_image)

    companion object {

        // Extra keys shared by bundleArguments and the lazy readers below; the brand is stored
        // under the literal "brand" rather than one of these constants.
        private const val SHOW_ID_EXTRA_KEY = "SHOW_ID"
        private const val TITLE_EXTRA_KEY = "TITLE"
        private const val IMAGE_EXTRA_KEY = "IMAGE"
        private const val SHOW_TYPE_EXTRA_KEY = "SHOW_TYPE"
        private const val SHOW_AUTHOR = "SHOW_AUTHOR"

        // Radio entry point: the bundle gets ShowType.RADIO and no author.
        fun startActivity(context: Context, brand: Brand, showId: String, title: String, imageUrl: String) {
            startActivity(context, bundleArguments(brand, showId, title, imageUrl))
        }

        fun startActivity(context: Context, brand: Brand, type: ShowType, showId: String, title: String, showAuthor: String, imageUrl: String) {
            startActivity(context, bundleArguments(brand, type, showId, title, showAuthor, imageUrl))
        }

        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the one held by Launcher,
        // start this screen.
        private fun startActivity(context: Context, bundle: Bundle) {
            val intent = Intent(context, MyDownloadsShowActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtras(bundle)
            }
            context.startActivity(intent)
        }

        // Always writes RADIO as the type; the public overload then overwrites it.
        private fun bundleArguments(brand: Brand, showId: String, title: String, imageUrl: String?) = Bundle().apply {
            putString(TITLE_EXTRA_KEY, title)
            putString(SHOW_ID_EXTRA_KEY, showId)
            putSerializable("brand", brand)
            putString(IMAGE_EXTRA_KEY, imageUrl)
            putSerializable(SHOW_TYPE_EXTRA_KEY, ShowType.RADIO)
        }

        // Builds the radio bundle first, then replaces the type and adds the author. A null author
        // is later read back as an empty string by showAuthor.
        fun bundleArguments(brand: Brand, type: ShowType, showId: String, title: String, showAuthor: String?, imageUrl: String) = bundleArguments(brand, showId, title, imageUrl).apply {
            putSerializable(SHOW_TYPE_EXTRA_KEY, type)
            putString(SHOW_AUTHOR, showAuthor)
        }
    }

    // Read from the intent on first access only; a missing id throws IllegalArgumentException
    // instead of giving null.
    override val showId: String by lazy {
        intent.getStringExtra(SHOW_ID_EXTRA_KEY) ?: throw IllegalArgumentException("SHOW_ID_EXTRA_KEY not found in MyDownloadShowActivity intent")
    }

    override val showTitle: String by lazy {
        intent.getStringExtra(TITLE_EXTRA_KEY) ?: throw IllegalArgumentException("TITLE_EXTRA_KEY not found in MyDownloadShowActivity intent")
    }

    // A missing type falls back to RADIO; an extra of any other class would fail the cast with
    // ClassCastException.
    override val showType: ShowType by lazy {
        (intent.getSerializableExtra(SHOW_TYPE_EXTRA_KEY) ?: ShowType.RADIO) as ShowType
    }

    // The author is optional; when absent it becomes an empty string.
    override val showAuthor: String by lazy {
        intent.getStringExtra(SHOW_AUTHOR) ?: ""
    }

    // The image is required; it is first read in configureImage during onCreate, so a missing
    // extra throws there.
    override val showImage: String by lazy {
        intent.getStringExtra(IMAGE_EXTRA_KEY) ?: throw IllegalArgumentException("IMAGE_EXTRA_KEY not found in MyDownloadShowActivity intent")
    }

    // Each view-interface property hands out the same subject instance the activity emits into, so
    // the adapter, dialogs and buttons all feed the streams the presenter sees.
    override val playItemClickedObservable: PublishSubject<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>> = playItemObservable
    override val deleteItemClickedObservable: PublishSubject<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>> = deleteItemObservable
    override val downloadItemClickedObservable: PublishSubject<MyDownloadsEpisodeItem> = downloadItemObservable
    override val downloadDialogClicks: PublishSubject<MyDownloadsEpisodeItem> = downloadDialogItemObservable
    override val subscriptionButtonClickObservable: PublishSubject<Boolean> = subscriptionButtonObservable
    override val deleteAllButtonClickObservable: PublishSubject<String> = deleteAllButtonObservable
    override val deleteAllDialogAcceptedObservable: PublishSubject<String> = deleteAllDialogAcceptObservable

    // Runs at construction, before onCreate. Reading featuresConfigModel here resolves it from
    // Koin at that point.
    init {
        addBehavior(CanBackActivityBehavior())
        addBehavior(BackToolbarActivityBehavior())
        addBehavior(collapsingToolbarBehavior)
        addBehavior(PresenterBehavior(this, Provider<IPresenter<MyDownloadsShowActivity>> { presenter }))

        // The settings behavior is added only when the home screen feature is off.
        if (!featuresConfigModel.isHomeScreenEnabled) {
            addBehavior(SettingsBehavior(R.id.settings))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mydownloads_show_activity)
        injector.inject(this)

        // Added here rather than in init and passes brand; like the settings behavior, it is added
        // only when the home screen is off.
        if (!featuresConfigModel.isHomeScreenEnabled) {
            addBehavior(CanGoStationPickerActivityBehavior(brand, Section.DOWNLOADS))
        }

        title = showTitle

        // Must come after setContentView because both helpers look up views in the inflated
        // layout.
        configureButtonsBar()
        configureImage()

        // The adapter gets the play, delete and download subjects, so row clicks are emitted
        // straight to the presenter's streams.
        downloadsListAdapter = MyDownloadsEpisodeListAdapter(playItemObservable, deleteItemObservable, downloadItemObservable, indicatorViewModel)
        findViewById<RecyclerView>(R.id.episode_list)!!.apply {
            adapter = downloadsListAdapter
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        }
    }

    override fun setEpisodes(episodes: List<MyDownloadsEpisodeItem>) {
        downloadsListAdapter.set(episodes)
    }

    // The empty screen must exist, but the description view is optional. Its text depends on this
    // activity's showType, for example the podcasts string when the type is PODCAST.
    override fun setVisibilityOfEmptyMessage(isVisible: Boolean) {
        val emptyScreen = findViewById<ConstraintLayout>(R.id.empty_screen)!!

        findViewById<TextView?>(R.id.my_library_empty_description)?.apply {
            text = if (showType == ShowType.RADIO) {
                getString(R.string.my_library_shows_no_items)
            } else {
                getString(R.string.my_library_podcasts_no_items)
            }
        }

        emptyScreen.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showSignInGate(originScreen: String, onAuthenticated: () -> Unit) {
        signInBehavior.signInIfRequired(this, originScreen, onAuthenticated)
    }

    override fun hasAccessToPremiumFeatures(): Boolean {
        return signInBehavior.hasAccessToPremiumFeatures()
    }

    // The positive button emits DELETE with the item on the same subject the adapter's row delete
    // clicks use. Cancel emits nothing.
    override fun showDeleteEpisodeConfirmationDialog(episodeItem: MyDownloadsEpisodeItem) {
        AlertDialog.Builder(this, R.style.LightDialogTheme)
                .setTitle(R.string.podcast_delete_episode_dialog_title)
                .setMessage(getDeleteEpisodeConfirmationMessage(episodeItem))
                .setPositiveButton(R.string.podcast_delete_episode_dialog_delete_text) { _, _ ->
                    deleteItemObservable.onNext(Pair(MyDownloadsEpisodeActionClicked.DELETE, episodeItem))
                }
                .setNegativeButton(R.string.podcast_delete_episode_dialog_cancel_text) { _, _ -> }
                .create()
                .show()
    }

    // Accepting emits on downloadDialogClicks, a subject separate from row download clicks, so the
    // presenter can tell a mobile-network download that was confirmed.
    override fun showDownloadOverMobileNetworkDialog(episodeDownload: MyDownloadsEpisodeItem) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.download_over_mobile_networks_title)
        builder.setMessage(R.string.download_over_mobile_networks_description)
        builder.setPositiveButton(R.string.download_over_mobile_networks_enable_text) { _, _ ->
            downloadDialogItemObservable.onNext(episodeDownload)
        }
        builder.setNegativeButton(R.string.download_over_mobile_networks_cancel_text) { _, _ -> }
        builder.create().show()
    }

    // For example, SUBSCRIBING sets isSubscribed to false, makes the button unclickable and shows
    // the subscribing text. Only the two settled states are clickable.
    override fun setSubscribeButton(subscribeState: CatchUpEpisode.SubscriptionState) {
        isSubscribed = (subscribeState == SubscriptionState.SUBSCRIBED)

        when (subscribeState) {
            SubscriptionState.SUBSCRIBED, SubscriptionState.UNSUBSCRIBED -> {
                buttonSubscribe.isClickable = true
            }
            else -> {
                buttonSubscribe.isClickable = false
            }
        }
        buttonSubscribe.text = resources.getString(
                when (subscribeState) {
                    SubscriptionState.SUBSCRIBED -> {
                        R.string.unsubscribe
                    }
                    SubscriptionState.UNSUBSCRIBED -> {
                        R.string.subscribe
                    }
                    SubscriptionState.SUBSCRIBING -> {
                        R.string.subscribing
                    }
                    SubscriptionState.UNSUBSCRIBING -> {
                        R.string.unsubscribing
                    }
                }
        )
    }

    // For example, a count of 3 uses the numbered string formatted with 3 and enables the button.
    // A count of 0 or less uses the plain string and disables it.
    override fun setEpisodesCount(count: Int) {
        val buttonResource = if (count > 0) {
            R.string.my_library_delete_all_button_number
        } else {
            R.string.my_library_delete_all_button
        }
        buttonDelete.text = resources.getString(buttonResource, count)
        buttonDelete.isEnabled = count > 0
    }

    // Accepting emits showId on the delete-all accepted stream; cancel does nothing. Because the
    // dialog is cached, later calls show the same instance again.
    override fun showDeleteAllDialog() {

        if (deleteAllDialog == null) {
            deleteAllDialog =
                    createAlertDialog(
                            context = this,
                            title = getString(R.string.my_library_delete_all_dialog_title),
                            text = getText(R.string.my_library_delete_all_dialog_text),
                            acceptBtnText = getString(R.string.my_library_delete_all_dialog_delete_text),
                            cancelBtnText = getString(R.string.my_library_delete_all_dialog_cancel_text),
                            onDialogBuilder = { customAlertDialog ->
                                customAlertDialog.acceptBtnClickListener {
                                    deleteAllDialogAcceptObservable.onNext(showId)
                                }
                                customAlertDialog.cancelBtnClickListener { }
                            }
                    )
        }
        deleteAllDialog?.show()
    }

    // Uses the episode's own showType, not the activity's, to pick the description.
    private fun getDeleteEpisodeConfirmationMessage(episodeItem: MyDownloadsEpisodeItem) = when (episodeItem.showType) {
            ShowType.RADIO -> R.string.my_library_delete_radio_episode_dialog_description
            ShowType.PODCAST -> R.string.podcast_delete_episode_dialog_description
    }

    // The bar is hidden for podcasts, but both buttons are still found and wired, so
    // setSubscribeButton and setEpisodesCount work for either type.
    private fun configureButtonsBar() {
        findViewById<LinearLayout>(R.id.buttons_bar)!!
                .visibility = if (showType == ShowType.PODCAST) View.GONE else View.VISIBLE

        buttonSubscribe = findViewById<Button>(R.id.subscription_button)!!.apply {
            // isSubscribed is read at click time, so the presenter gets the state from the most
            // recent setSubscribeButton call.
            setOnClickListener { subscriptionButtonObservable.onNext(isSubscribed) }
        }
        buttonDelete = findViewById<Button>(R.id.delete_button)!!.apply {
            setOnClickListener { deleteAllButtonObservable.onNext(showId) }
        }
    }

    // Podcast images use wrap-content height and no placeholder. Radio images use a fixed height
    // from the dimension resource and a square placeholder while loading.
    private fun configureImage() {
        if (showType == ShowType.PODCAST) {
            findViewById<AppCompatImageView>(R.id.collapsing_toolbar_image)!!.apply {
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
            collapsingToolbarBehavior.loadImage(showImage)
        } else {
            findViewById<AppCompatImageView>(R.id.collapsing_toolbar_image)!!.apply {
                layoutParams.height = resources.getDimensionPixelSize(R.dimen.mylibrary_show_image_height)
            }
            collapsingToolbarBehavior.loadImage(showImage, getDrawable(R.drawable.placeholder_presenter_square))
        }
    }

    // Always opens the podcast form of this screen under Brand.GLOBAL, starting it from the held
    // Context, which relies on the NEW_TASK flag.
    @Singleton
    class Launcher(private val context: Context) : LibraryItemDetailsActivityLauncher {
        override fun showPodcastDownloads(podcastShowId: String, title: String, showAuthor: String, imageUrl: String) {
            startActivity(context, Brand.GLOBAL, ShowType.PODCAST, podcastShowId, title, showAuthor, imageUrl)
        }
    }
}
