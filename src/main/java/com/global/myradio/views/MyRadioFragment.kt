/*
 * Shows a brand's "my radio" tracklist and relays its user events to registered listeners. The
 * brand comes from the arguments that create stores, and optional tracks and swipe-position
 * arguments pre-fill the list. Behaviors added in onAttach bind the presenter, save the adapter's
 * state and set up the toolbar. Adapter callbacks fan out to every MyRadioViewListener, while the
 * presenter pushes data back through the IMyRadioView methods. Methods that call requireView only
 * work while the fragment's view exists.
 */
package com.global.myradio.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.behavioral.lifecycle.behaviors.SaveInstanceStateBehavior
import com.global.core.tracks.adapters.HeroSwipeListener
import com.global.core.tracks.views.TracklistView
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkDTO
import com.global.guacamole.deeplink.IDeepLinkTarget
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.types.Logger
import com.global.guacamole.ui.OnBackListener
import com.global.myradio.R
import com.global.myradio.models.MyRadioTrackInfo
import com.global.myradio.presenters.MyRadioPresenter
import com.global.ui_components.snackbar.showLargeSnackbar

import javax.inject.Provider

import org.koin.android.ext.android.inject

import java.util.LinkedList

class MyRadioFragment : BehaviorFragment(), IMyRadioView, OnBackListener {

    /**
     * Resolved through Koin on first access, which happens in onAttach.
     */
    val presenter: MyRadioPresenter by inject()

    /**
     * Events go to listeners in the order they were added; a listener added twice is notified
     * twice, and each remove drops one occurrence.
     */
    private val listeners = LinkedList<MyRadioViewListener>()
    private val adapter = MyRadioTracklistAdapter()
    /**
     * Throws if the arguments lack the brand key, and onAttach reads it first, so a fragment not
     * built through create fails when attached.
     */
    private val brand: Brand by lazy {
        arguments?.getSerializable(BRAND_ARGUMENT_KEY) as Brand? ?: throw IllegalArgumentException("BRAND_ARGUMENT_KEY not found in BrandFragment arguments")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addBehavior(PresenterBehavior(this, presenter))
        // The Provider hands the adapter to the behavior only when it is asked for, so the
        // behavior holds no copy of it.
        addBehavior(SaveInstanceStateBehavior(MYRADIO_TRACKLIST_STATE_KEY, Provider { adapter }))
        // The toolbar title is the brand title, which also becomes the activity title in
        // onViewCreated.
        addBehavior(ToolbarFragmentBehavior(R.id.toolbar, brand.title, false, true, false, false))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.myradio_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = brand.title

        // TracklistView is looked up again by id in each method rather than kept in a field.
        requireView().findViewById<TracklistView>(R.id.track_list)!!.setAdapter(adapter)

        // The tracks argument is optional; without it the list stays empty until the presenter
        // calls setCurrentTrack or setUpcomingTracks.
        val tracklist = arguments?.getSerializable(TRACKS_ARGUMENT_KEY) as Tracklist?
        tracklist?.let {
            // A missing swipe position reads as 0F.
            arguments?.let { bundle ->
                adapter.virtualizeSwipeHeroForTransition(bundle.getFloat(SWIPE_POSITION_ARGUMENT_KEY, 0F))
            }

            requireView().findViewById<TracklistView>(R.id.track_list)!!.setCurrentTrack(MyRadioTrackInfo(it.currentTrack, 0))
            requireView().findViewById<TracklistView>(R.id.track_list)!!.setUpcomingTracks(it.upcomingTracks)
        }

        // The swiped track and the float are dropped; listeners only learn that a swipe happened.
        adapter.setHeroSwipeListener(object : HeroSwipeListener {
            override fun onHeroSwiped(info: ITrackInfo, f: Float) {
                listeners.forEach { it.onHeroTrackSwiped() }
            }
        })

        adapter.setPresenterLinkTapListener(object : OnPresenterLinkTapListener {
            override fun onPresenterLinkTapped(myRadioPresenterLinkDTO: MyRadioPresenterLinkDTO) {
                listeners.forEach { it.onPresenterLinkTapped(myRadioPresenterLinkDTO) }
            }
        })

        adapter.setTrackRemovedListener(object : OnTrackRemovedListener {
            override fun onTrackRemoved(trackId: Int) {
                listeners.forEach { it.onTrackRemoved(trackId) }
            }
        })

        adapter.setOnBackToLiveClickListener(object : OnBackToLiveClickListener {
            override fun onBackToLiveClicked() {
                // Passes false, while onBackPressed passes true, so listeners can tell the in-list
                // button from the system back press.
                listeners.forEach { it.onBackToLiveClicked(false) }
            }
        })

        adapter.setVoteListener(object : OnVoteListener {
            override fun onVoteUpClicked() {
                listeners.forEach { it.onVoteUp() }
            }

            override fun onVoteDownClicked() {
                listeners.forEach { it.onVoteDown() }
            }

            override fun onVoteDownAnimationEnd() {
                listeners.forEach { it.onVoteDownAnimationEnd() }
            }
        })
    }

    override fun addListener(listener: MyRadioViewListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: MyRadioViewListener) {
        listeners.remove(listener)
    }

    override fun setLabelBrand(brand: Brand) {
        adapter.setHeroLabel(getString(R.string.my_radio_label, brand.title))
    }

    override fun showMyRadioComplianceReminder() {
        val trackListView = requireView().findViewById<TracklistView>(R.id.track_list)!!
        trackListView.showLargeSnackbar(getString(R.string.myradio_compliance_reminder, brand.title))
    }

    override fun getDeepLinkTarget(): IDeepLinkTarget {
        // Throws if the fragment has no host activity or the activity does not implement
        // IDeepLinkTarget.
        return activity as IDeepLinkTarget
    }

    override fun setCurrentTrack(currentTrack: ITrackInfo) {
        requireView().findViewById<TracklistView>(R.id.track_list)!!.setCurrentTrack(currentTrack)
    }

    /**
     * Pops the top back-stack entry at once; does nothing without an activity, and any exception
     * is only logged.
     */
    override fun backToLive() {
        try {
            activity?.supportFragmentManager?.popBackStackImmediate()
        } catch (e: Exception) {
            LOG.d("Error trying to close my radio")
        }
    }

    override fun setUpcomingTracks(upcomingTracks: List<ITrackInfo>) {
        requireView().findViewById<TracklistView>(R.id.track_list)!!.setUpcomingTracks(upcomingTracks)
    }

    /**
     * Returns whatever the TracklistView currently holds, including tracks set from the arguments
     * in onViewCreated.
     */
    override fun getUpcomingTracks(): List<ITrackInfo> {
        return requireView().findViewById<TracklistView>(R.id.track_list)!!.getUpcomingTracks()
    }

    override fun setVotingEnabled(enabled: Boolean) {
        adapter.setVotingEnabled(enabled)
    }

    /**
     * Always reports the press as handled, so the default back action never runs here; closing is
     * left to the listeners, for example through backToLive.
     */
    override fun onBackPressed(): Boolean {
        listeners.forEach { it.onBackToLiveClicked(true) }
        return true
    }

    companion object {
        private const val BRAND_ARGUMENT_KEY = "brand"
        const val TRACKS_ARGUMENT_KEY = "tracks"
        private const val MYRADIO_TRACKLIST_STATE_KEY = "myradio_tracklist_key"
        const val SWIPE_POSITION_ARGUMENT_KEY = "swipe_position"

        private val LOG = Logger.FACTORY.create(MyRadioFragment::class.java)

        /**
         * Sets only the brand; callers that want a pre-filled list add TRACKS_ARGUMENT_KEY and
         * SWIPE_POSITION_ARGUMENT_KEY to the arguments themselves.
         */
        fun create(brand: Brand): Fragment {
            val fragment = MyRadioFragment()
            val args = Bundle()
            args.putSerializable(BRAND_ARGUMENT_KEY, brand)
            fragment.arguments = args
            return fragment
        }
    }
}
