package com.global.core.tracks.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.core.R
import com.global.core.behavioral.lifecycle.behaviors.SaveInstanceStateBehavior
import com.global.core.tracks.AnimatedTrackGestureReactor
import com.global.core.tracks.TrackViewListener
import com.global.core.tracks.views.AnimationType
import com.global.core.view.universalimageview.UniversalImageView
import com.global.guacamole.playback.tracks.data.ITrackInfo

/**
 * The current track as a full-width hero at position 0, followed by the upcoming tracks two to a
 * row. Track changes are dispatched as single adds, removes and moves so TracklistViewAnimator can
 * animate them; a new hero is always a remove of the old one and an add of the new one.
 */
open class TracklistAdapter : RecyclerView.Adapter<TracklistAdapter.ViewHolder>(), SaveInstanceStateBehavior.IRestoreable {

    /**
     * Null means there is no hero, and position 0 is then an upcoming track.
     */
    private var currentTrack: ITrackInfo? = null
    var upcomingTracks: List<ITrackInfo> = emptyList()
        private set
    private var heroLabel: String? = null
    private var detailsVisible = true
    private var heroSwipeListener: HeroSwipeListener? = null
    private var heroTransitionOffset = 0f

    /**
     * Rebuilt on every read, so positions always match the current fields.
     */
    private val items: List<ITrackInfo>
        get() = listOfNotNull(currentTrack) + upcomingTracks

    fun setCurrentTrack(currentTrack: ITrackInfo) {
        // An equal track leaves the list alone, so no animation runs.
        if (currentTrack == this.currentTrack) return
        update { this.currentTrack = currentTrack }
    }

    fun setUpcomingTracks(upcomingTracks: List<ITrackInfo>) {
        if (upcomingTracks == this.upcomingTracks) return
        // Copied, so later changes to the caller's list cannot alter items outside a diff.
        update { this.upcomingTracks = upcomingTracks.toList() }
    }

    private fun update(change: () -> Unit) {
        // Items are snapshotted before and after the change, so the difference can be dispatched
        // as animated steps.
        val old = items
        change()
        val new = items
        // For example, [A, B, C] becoming [B, C] removes A and the upcoming B, adds hero B, and
        // keeps C.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            // The hero and the upcoming items use different views, so a track moving into the
            // hero slot counts as a new item.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                (oldPosition == 0) == (newPosition == 0) && old[oldPosition] == new[newPosition]
            // Contents are never compared, so the diff never rebinds a track that stays in the
            // same slot.
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = true
        }).dispatchUpdatesTo(this)
    }

    /**
     * Null for a position past the end.
     */
    fun getTrackInfo(position: Int): ITrackInfo? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    /**
     * Position 0 uses the upcoming view when there is no current track.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0 && currentTrack != null) HERO_VIEW_TYPE else UPCOMING_VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HERO_VIEW_TYPE) {
            // false: heroes made here slide in rather than grow out of the first upcoming item.
            HeroViewHolder(inflater.inflate(R.layout.tracklist_hero_item, parent, false), false)
        } else {
            UpcomingTrackViewHolder(inflater.inflate(R.layout.tracklist_upcoming_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getTrackInfo(position))
    }

    /**
     * For a two-column grid: the hero spans both columns, upcoming tracks one each.
     */
    open fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // Assumes two columns. For example, a hero plus 4 upcoming tracks fills 3 rows.
        override fun getSpanSize(position: Int): Int = if (getItemViewType(position) == HERO_VIEW_TYPE) 2 else 1
    }

    /**
     * Shows or hides the title and artist of every track.
     */
    fun setDetailsVisibility(visible: Boolean) {
        // An unchanged value skips rebinding every row.
        if (visible == detailsVisible) return
        detailsVisible = visible
        // Every row runs bind again, and bind reads detailsVisible.
        notifyItemRangeChanged(0, itemCount)
    }

    fun setHeroLabel(label: String) {
        heroLabel = label
        // Without a hero nothing is rebound. The label shows when a hero is next bound.
        if (currentTrack != null) notifyItemChanged(0)
    }

    fun setHeroSwipeListener(listener: HeroSwipeListener) {
        // Only one listener is kept. A new one replaces the old.
        heroSwipeListener = listener
    }

    /**
     * Draws the next bound hero at the given horizontal offset, as left by a swipe on the screen
     * this one was opened from, and lets it settle back into place.
     */
    fun virtualizeSwipeHeroForTransition(swipePosition: Float) {
        // Only stored here. The next HeroViewHolder.bind applies it and resets it to 0, so it
        // affects a single bind.
        heroTransitionOffset = swipePosition
    }

    // The tracks come back from their source on restore; only what the screen set on the adapter is kept.
    override fun saveState(): Bundle = Bundle().apply {
        // A null label is stored as null, and restoreState then skips it.
        putString(HERO_LABEL_KEY, heroLabel)
        putBoolean(DETAILS_VISIBLE_KEY, detailsVisible)
    }

    override fun restoreState(savedInstanceState: Bundle) {
        // A missing label keeps whatever label is set now.
        savedInstanceState.getString(HERO_LABEL_KEY)?.let(::setHeroLabel)
        // Visible when the key is absent. An unchanged value causes no rebind.
        setDetailsVisibility(savedInstanceState.getBoolean(DETAILS_VISIBLE_KEY, true))
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * NONE unless a subclass says how the animator should bring it in.
         */
        open val animationType: AnimationType
            get() = AnimationType.NONE

        protected val tracklistAdapter: TracklistAdapter?
            get() = bindingAdapter as? TracklistAdapter

        open fun bind(track: ITrackInfo?) {
            // Each view is looked up by id and may be missing, so a layout may leave any of them
            // out.
            itemView.findViewById<UniversalImageView?>(R.id.image)?.let { image ->
                val imageUrl = track?.imageUrl
                val thumbnailUrl = track?.imageThumbnailUrl
                when {
                    // Clears a recycled image when the track has none.
                    imageUrl == null -> image.setImageDrawable(null)
                    thumbnailUrl == null -> image.setUrl(imageUrl)
                    else -> image.setUrl(imageUrl, thumbnailUrl)
                }
            }
            itemView.findViewById<TextView?>(R.id.title)?.text = track?.title
            itemView.findViewById<TextView?>(R.id.artist)?.text = track?.artist
            itemView.findViewById<View?>(R.id.details)?.visibility =
                if (tracklistAdapter?.detailsVisible != false) View.VISIBLE else View.GONE
        }

        open fun onAddFinished() {}

        open fun onMoveFinished() {}
    }

    /**
     * The current track. isFromUpcoming tells the animator that a new hero grows out of the first
     * upcoming item rather than sliding in; swiping a skippable hero away reports it to the
     * HeroSwipeListener.
     */
    open class HeroViewHolder(itemView: View, val isFromUpcoming: Boolean) : ViewHolder(itemView) {

        override val animationType: AnimationType
            get() = AnimationType.HERO

        val heroAddStartingScale: Float
            get() = HERO_ADD_STARTING_SCALE

        fun setDetailsAlpha(alpha: Float) {
            itemView.findViewById<View?>(R.id.details)?.alpha = alpha
        }

        override fun bind(track: ITrackInfo?) {
            super.bind(track)
            val adapter = tracklistAdapter
            itemView.findViewById<TextView?>(R.id.label)?.apply {
                text = adapter?.heroLabel
                visibility = if (adapter?.heroLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // Falls back to the item view. A layout without R.id.container must have a ViewGroup
            // root, or this cast throws.
            val container = itemView.findViewById<ViewGroup?>(R.id.container) ?: itemView as ViewGroup
            val listener = object : TrackViewListener {
                override fun onSwipe() {
                    // translationX is read when the swipe happens, not at bind time.
                    track?.let { adapter?.heroSwipeListener?.onHeroSwiped(it, container.translationX) }
                }
            }
            // Set on every bind, so the reactor gets the current track's skippability. A null
            // track counts as not skippable.
            itemView.setOnTouchListener(AnimatedTrackGestureReactor(container, listener, track?.isSkippable == true, true))

            // Cleared after use, so a later rebind of the hero does not jump again.
            if (adapter != null && adapter.heroTransitionOffset != 0f) {
                container.translationX = adapter.heroTransitionOffset
                container.animate().translationX(0f)
                adapter.heroTransitionOffset = 0f
            }
        }

        override fun onAddFinished() {
            // Brings details back to full opacity, undoing any alpha set through setDetailsAlpha.
            itemView.findViewById<View?>(R.id.details)?.animate()?.alpha(1f)
        }
    }

    open class UpcomingTrackViewHolder(itemView: View) : ViewHolder(itemView) {
        override val animationType: AnimationType
            get() = AnimationType.UPCOMING_SQUARE
    }

    companion object {
        /**
         * These view types are compared only within this adapter.
         */
        private const val HERO_VIEW_TYPE = 0
        private const val UPCOMING_VIEW_TYPE = 1
        private const val HERO_LABEL_KEY = "hero_label"
        private const val DETAILS_VISIBLE_KEY = "details_visible"

        /**
         * An upcoming item fills one of the two columns, so a hero growing out of it starts at half
         * size.
         */
        private const val HERO_ADD_STARTING_SCALE = 0.5f
    }
}
