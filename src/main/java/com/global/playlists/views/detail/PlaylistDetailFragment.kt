/*
 * Shows one playlist's title, description and tracklist, and turns user taps into intents for the
 * presenter. The companion create stores the href and title in the fragment arguments. The
 * presenter gets the href through a lambda, and the title goes on the action bar as soon as the
 * view exists. Play clicks and sign-in gate events are pushed through intentSubject, which is
 * exposed as intentObservable. render applies each state to the views, writing a text view or the
 * play button only when its value differs, and all error display is forwarded to
 * FullscreenErrorViewDelegate.
 */
package com.global.playlists.views.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.global.core.SignInGateOrigin
import com.global.core.behavioral.behaviors.ISignInActivity
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.tracks.adapters.TracklistAdapter
import com.global.core.tracks.views.TracklistView
import com.global.error.AbstractErrorView
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.mvi.MviView
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.types.Logger
import com.global.navigation.links.PlaylistLink
import com.global.playlists.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PlaylistDetailFragment : BehaviorFragment(), MviView<PlaylistDetailIntent, PlaylistDetailState>, IErrorViewDelegate {

    private val errorViewDelegate = FullscreenErrorViewDelegate()

    /**
     * A PublishSubject is hot, so an intent emitted before anything subscribes is dropped rather
     * than replayed.
     */
    private val intentSubject: PublishSubject<PlaylistDetailIntent> by lazy {
        PublishSubject.create<PlaylistDetailIntent>()
    }

    /**
     * Null when the fragment was built without create or the arguments lack the key, in which case
     * no early action bar title is set.
     */
    private val title: String? by lazy {
        arguments?.getString(PLAYLIST_TITLE)
    }

    private val tracklistAdapter = TracklistAdapter()

    override val intentObservable: Observable<PlaylistDetailIntent>
        get() = intentSubject

    companion object {
        private const val PLAYLIST_HREF = "PLAYLIST_HREF"
        private const val PLAYLIST_TITLE = "PLAYLIST_TITLE"
        private val LOG: Logger = Logger.FACTORY.create(PlaylistDetailFragment::class.java)

        /**
         * Both values are stored under the keys that title and the presenter's href lambda read
         * back later.
         */
        fun create(link: PlaylistLink): Fragment {
            return PlaylistDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(PLAYLIST_HREF, link.playlistHref)
                    putString(PLAYLIST_TITLE, link.title)
                }
            }
        }
    }

    // The presenter receives a provider of the playlist href rather than the value itself
    private val presenter: PlaylistDetailPresenter by inject(
        parameters = { parametersOf({ arguments?.getString(PLAYLIST_HREF) }) }
    )

    /**
     * The presenter is resolved here, during construction, before create's apply block assigns
     * arguments; that is why the href is handed over as a lambda that reads arguments later
     * instead of as a value.
     */
    init {
        presenter.let {
            addBehavior(PresenterBehavior(this, it))
        }

        // The error view is looked up in the activity, not in this fragment's layout, and the
        // lookup is deferred through the provider lambda.
        initErrorView(viewProvider = { activity?.findViewById<AbstractErrorView>(R.id.error_screen) })

        addBehavior(
            ToolbarFragmentBehavior(
                toolbarId = R.id.toolbar,
                hasBackButton = true
            )
        )

        addBehavior(LibraryFragmentBehavior(R.id.my_library))
        addBehavior(SettingsFragmentBehavior(R.id.settings))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_playlist_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the layout has no track_list view.
        requireView().findViewById<TracklistView>(R.id.track_list)!!.setAdapter(tracklistAdapter)

        // Shows the title from the arguments before any state arrives; setPlaylistTitle later
        // replaces it when a state carries a different title.
        title?.let { setActionBarTitle(it) }

        requireView().findViewById<FloatingActionButton>(R.id.start_stream)!!.setOnClickListener {
            intentSubject.onNext(PlaylistDetailIntent.PlayButtonClicked)
        }
    }

    /**
     * showSigninGate runs on every rendered state whose flag is set, so consecutive such states
     * each open the gate and emit SignInGateOpened again.
     */
    override fun render(state: PlaylistDetailState) {
        updatePlaybackButton(state.showPlayButton)
        setCurrentTrack(state.currentTrack)
        setUpcomingTracks(state.upcomingTracks)
        updateTracklistDetailsVisibility(state.showTracklistDetails)
        setPlaylistTitle(state.playlist.title)
        setPlaylistDescription(state.playlist.description)
        if (state.showSignInGate) {
            showSigninGate()
        }
    }

    private fun setPlaylistTitle(title: String) {
        // Writing only on change means the action bar is retitled only for a new title; for
        // example, a first state titled "Chill" over an empty text view sets both.
        if (requireView().findViewById<TextView>(R.id.playlist_title)!!.text != title) {
            requireView().findViewById<TextView>(R.id.playlist_title)!!.text = title
            setActionBarTitle(title)
        }
    }

    private fun setPlaylistDescription(description: String) {
        if (requireView().findViewById<TextView>(R.id.playlist_description)!!.text != description) {
            requireView().findViewById<TextView>(R.id.playlist_description)!!.text = description
        }
    }

    private fun updatePlaybackButton(showPlayButton: Boolean) {
        // Visibility is checked so show() runs only from GONE and hide() only from VISIBLE; a
        // button that is INVISIBLE is left as it is in both cases.
        if (showPlayButton && requireView().findViewById<FloatingActionButton>(R.id.start_stream)!!
                .visibility == View.GONE
        ) {
            requireView().findViewById<FloatingActionButton>(R.id.start_stream)!!.show()
        }
        if (!showPlayButton && requireView().findViewById<FloatingActionButton>(R.id.start_stream)!!.visibility == View.VISIBLE) {
            requireView().findViewById<FloatingActionButton>(R.id.start_stream)!!.hide()
        }
    }

    private fun setCurrentTrack(currentTrack: ITrackInfo?) {
        // A null track returns early, leaving whatever current track was set before.
        currentTrack ?: return
        requireView().findViewById<TracklistView>(R.id.track_list)!!.setCurrentTrack(currentTrack)
    }

    private fun setUpcomingTracks(upcomingTracks: List<ITrackInfo>) {
        requireView().findViewById<TracklistView>(R.id.track_list)!!.setUpcomingTracks(upcomingTracks)
    }

    private fun updateTracklistDetailsVisibility(showTracklistDetails: Boolean) {
        tracklistAdapter.setDetailsVisibility(showTracklistDetails)
    }


    /**
     * SignInGateOpened is emitted even when the activity is not an ISignInActivity and no gate
     * appears.
     */
    private fun showSigninGate() {
        intentSubject.onNext(PlaylistDetailIntent.SignInGateOpened)

        (activity as? ISignInActivity)?.showSignInGate(SignInGateOrigin.PLAYLISTS.screen) {
            // The callback given to the gate re-emits PlayButtonClicked, the same intent the play
            // button sends.
            intentSubject.onNext(PlaylistDetailIntent.PlayButtonClicked)
        }
    }


    /**
     * All IErrorViewDelegate methods forward unchanged to errorViewDelegate, which initErrorView
     * configured in init.
     */
    override fun hideError() = errorViewDelegate.hideError()

    override fun initErrorView(viewProvider: () -> AbstractErrorView?, doOnError: () -> Unit) =
        errorViewDelegate.initErrorView(viewProvider, doOnError)

    override fun showDataError() = errorViewDelegate.showDataError()

    override fun showError(titleRes: Int, descriptionRes: Int) = errorViewDelegate.showError(titleRes, descriptionRes)

    override fun showNetworkError() = errorViewDelegate.showNetworkError()
}
