/*
 * Shows the current and upcoming tracks in a two-column grid `RecyclerView` inflated from a
 * layout. Each constructor runs `init`, which inflates the layout, installs a
 * `TracklistViewAnimator` and sets its four durations from styled attributes, defaulting to 300
 * ms. `setAdapter` must come before `setCurrentTrack`, `setUpcomingTracks` or `getUpcomingTracks`,
 * since they all use the lateinit adapter. Each track update goes to the adapter first. Then a
 * delayed callback lets the animator animate again.
 */
package com.global.core.tracks.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.core.R
import com.global.core.tracks.adapters.TracklistAdapter
import com.global.guacamole.playback.playbar.view.ICurrentPlayingTrackView
import com.global.guacamole.playback.playbar.view.IUpcomingTracksView
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.types.Logger

class TracklistView : FrameLayout, ICurrentPlayingTrackView, IUpcomingTracksView {

    /**
     * Set only by `setAdapter`, and reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var adapter: TracklistAdapter

    /**
     * Created in `init`, except in edit mode, where `init` returns before this point.
     */
    private lateinit var itemAnimator: TracklistViewAnimator


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The styled attributes are handed to `init`, which reads the durations and recycles the
        // array.
        init(getContext().obtainStyledAttributes(attrs, R.styleable.TracklistView))
    }

    constructor(context: Context) : super(context) {
        // With no attributes, all four animation durations stay at 300 ms.
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(getContext().obtainStyledAttributes(attrs, R.styleable.TracklistView, defStyleAttr, 0))
    }

    fun setAdapter(tracklistAdapter: TracklistAdapter) {
        adapter = tracklistAdapter
        // Returning false turns off the layout manager's predictive item animations for this grid.
        val manager: GridLayoutManager = object : GridLayoutManager(getContext(), 2) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }
        }
        // The adapter's lookup decides how many of the two columns each item spans.
        manager.spanSizeLookup = adapter.getSpanSizeLookup()
        findViewById<RecyclerView>(R.id.track_list_view)!!.adapter = adapter
        findViewById<RecyclerView>(R.id.track_list_view)!!.layoutManager = manager
    }

    override fun setCurrentTrack(currentTrack: ITrackInfo) {
        adapter.setCurrentTrack(currentTrack)
        // After a current-track change, animation is allowed again after 100 ms, compared with
        // 1000 ms for upcoming tracks.
        onTracksUpdated(CURRENT_TRACK_ANIMATION_DELAY_MS.toLong())
    }

    override fun setUpcomingTracks(upcomingTracks: List<ITrackInfo>) {
        adapter.setUpcomingTracks(upcomingTracks)
        onTracksUpdated(UPCOMING_TRACKS_ANIMATION_DELAY_MS.toLong())
    }

    override fun getUpcomingTracks(): List<ITrackInfo> {
        return adapter.upcomingTracks
    }

    private fun init(typedArray: TypedArray?) {
        LayoutInflater.from(getContext()).inflate(R.layout.tracklist_view, this, true)
        // In layout previews the view is inflated, but no animator is created and no durations are
        // set.
        if (isInEditMode) {
            // avoid initialising any animation logic
            return
        }
        // Stops the list from taking part in nested scrolling with its parent.
        findViewById<RecyclerView>(R.id.track_list_view)!!.isNestedScrollingEnabled = false
        itemAnimator = TracklistViewAnimator()
        findViewById<RecyclerView>(R.id.track_list_view)!!.itemAnimator = itemAnimator
        var addDuration = 300
        var deleteDuration = 300
        var changeDuration = 300
        var moveDuration = 300
        // Any attribute missing from the XML keeps 300, and the array is recycled once read, so it
        // must not be used afterwards.
        typedArray?.apply {
            addDuration = getInt(R.styleable.TracklistView_add_anim_duration, 300)
            deleteDuration = getInt(R.styleable.TracklistView_remove_anim_duration, 300)
            changeDuration = getInt(R.styleable.TracklistView_change_anim_duration, 300)
            moveDuration = getInt(R.styleable.TracklistView_move_anim_duration, 300)
            recycle()
        }
        itemAnimator.setAddDuration(addDuration.toLong())
        itemAnimator.setRemoveDuration(deleteDuration.toLong())
        itemAnimator.setChangeDuration(changeDuration.toLong())
        itemAnimator.setMoveDuration(moveDuration.toLong())
    }

    // lets the item animator animate again once the given delay has passed
    private fun onTracksUpdated(unwantedAnimationDelay: Long) {
        // Posted to the view's message queue, so `setCanAnimate(true)` runs on the UI thread once
        // the delay has passed.
        postDelayed(
            {
                itemAnimator.setCanAnimate(true)
            },
            unwantedAnimationDelay
        )
    }

    companion object {
        private val LOG = Logger.FACTORY.create(
            TracklistView::class.java
        )
        private const val CURRENT_TRACK_ANIMATION_DELAY_MS = 100
        private const val UPCOMING_TRACKS_ANIMATION_DELAY_MS = 1000
    }
}
