/*
 * Drives a track list for a radio feature in which row 0 is the current track, later song rows are
 * upcoming tracks and presenter-link rows get their own card. getItemViewType picks a view type
 * from each track's type and position, onCreateViewHolder inflates the layout for that type, and
 * each holder's bind wires its buttons to the adapter's listener fields. Those listeners start as
 * no-op objects and are swapped in through the public setters. The hero holder and the adapter
 * share voting state: mIsVotingEnabled and mVotingSetEnabledView are rewritten on each hero bind,
 * so adapter-level setVotingEnabled reaches the hero row bound most recently.
 */
package com.global.myradio.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.global.core.tracks.AnimatedTrackGestureReactor
import com.global.core.tracks.TrackViewListener
import com.global.core.tracks.adapters.TracklistAdapter
import com.global.core.tracks.views.AnimationType
import com.global.core.view.universalimageview.UniversalImageView
import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkDTO
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.types.Logger
import com.global.guacamole.types.Mapper
import com.global.myradio.R
import com.global.myradio.models.MyRadioTrackInfo
import com.global.myradio.views.liking.LikeScoreView
import com.google.android.material.button.MaterialButton

class MyRadioTracklistAdapter : TracklistAdapter(), IVotingSetEnabledView {

    /**
     * Last voting state set through a hero-bound mVotingSetEnabledView; each hero bind re-applies
     * it so a rebound row keeps its enabled or disabled buttons.
     */
    private var mIsVotingEnabled = true
    /**
     * Starts as a no-op, so setVotingEnabled on the adapter has no effect and leaves
     * mIsVotingEnabled unchanged until a hero row has been bound.
     */
    private var mVotingSetEnabledView: IVotingSetEnabledView = createVotingSetEnabledView

    private var mPresenterLinkTapListener: OnPresenterLinkTapListener = createPresenterLinkTapListener

    private var mTrackRemovedListener: OnTrackRemovedListener = createTrackRemovedListener
    private var mOnBackToLiveClickListener: OnBackToLiveClickListener = createOnBackToLiveClickListener
    private var mVoteListener: OnVoteListener = createVoteListener

    // Does nothing until a listener is set
    private val createOnBackToLiveClickListener
        get() = object : OnBackToLiveClickListener {
            override fun onBackToLiveClicked() {}
        }

    // Does nothing until a listener is set
    private val createTrackRemovedListener
        get() = object : OnTrackRemovedListener {
            override fun onTrackRemoved(id: Int) {}
        }

    /**
     * Holder for a row 0 that has a back-to-live button; used alone for non-skippable songs and as
     * the base of the hero and presenter-link holders.
     */
    open inner class MyRadioBackToLiveHeroViewHolder(itemView: View) :
        TracklistAdapter.HeroViewHolder(itemView, true) {

        override fun bind(track: ITrackInfo?) {
            super.bind(track)

            // The click listener is set on each bind, so a recycled holder keeps only one listener
            // and always calls the adapter's current mOnBackToLiveClickListener.
            itemView.findViewById<MaterialButton>(R.id.back_to_live)!!.setOnClickListener {
                onBackToLiveClicked()
            }
        }

        private fun onBackToLiveClicked() {
            mOnBackToLiveClickListener.onBackToLiveClicked()
        }
    }

    inner class MyRadioHeroViewHolder(itemView: View) : MyRadioBackToLiveHeroViewHolder(itemView) {
        override fun bind(track: ITrackInfo?) {
            super.bind(track)

            itemView.findViewById<View>(R.id.liking_buttons)!!.apply {
                visibility = View.VISIBLE
            }

            // Replaced on each bind with an object capturing this holder's itemView, so later
            // adapter calls toggle this row's thumb buttons and also record the state in
            // mIsVotingEnabled.
            mVotingSetEnabledView = object : IVotingSetEnabledView {
                override fun setVotingEnabled(enabled: Boolean) {
                    mIsVotingEnabled = enabled
                    itemView.findViewById<AppCompatImageView>(R.id.track_like_vote_down)!!.apply {
                        isEnabled = enabled
                    }
                    itemView.findViewById<AppCompatImageView>(R.id.track_like_vote_up)!!.apply {
                        isEnabled = enabled
                    }
                }
            }

            // Only the vote-down animation end is forwarded; the vote-up path has no matching
            // callback here.
            itemView.findViewById<LikeScoreView>(R.id.liking_score)!!.apply {
                setOnVoteAnimationListener(object :
                    LikeScoreView.VoteAnimationListener {
                    override fun onVoteDownAnimationEnd() {
                        mVoteListener.onVoteDownAnimationEnd()
                    }
                })
            }

            // A null track fails at the !! below, and a track that is not a MyRadioTrackInfo fails
            // at this cast, so only MyRadioTrackInfo songs may reach a hero row.
            val myRadioTrackInfo = track as MyRadioTrackInfo?
            if (itemView.findViewById<LikeScoreView>(R.id.liking_score)!!.getScore() != myRadioTrackInfo!!.score) {
                itemView.findViewById<LikeScoreView>(R.id.liking_score)!!.apply {
                    score = myRadioTrackInfo.score
                }
            }

            updateVoteButtons(myRadioTrackInfo.score)

            mVotingSetEnabledView.setVotingEnabled(mIsVotingEnabled)

            itemView.findViewById<AppCompatImageView>(R.id.track_like_vote_up)!!.setOnClickListener {
                onVoteUpClicked()
            }

            itemView.findViewById<AppCompatImageView>(R.id.track_like_vote_down)!!.setOnClickListener {
                onVoteDown()
            }
        }

        // The score scale runs from -5 to 5
        private fun onVoteUpClicked() {
            outOfScaleAnimation(5)
            if (itemView.findViewById<LikeScoreView>(R.id.liking_score)!!.getScore() < 5) {
                itemView.findViewById<LikeScoreView>(R.id.liking_score)!!.voteUp()
            }
            mVoteListener.onVoteUpClicked()
            updateVoteButtons(itemView.findViewById<LikeScoreView>(R.id.liking_score)!!.getScore())
        }

        private fun onVoteDown() {
            // Disables voting before anything else; it stays disabled until setVotingEnabled(true)
            // is called, except when the score is already -5, where outOfScaleAnimation re-enables
            // it straight away.
            mVotingSetEnabledView.setVotingEnabled(false)
            outOfScaleAnimation(-5)
            if (itemView.findViewById<LikeScoreView>(R.id.liking_score)!!.getScore() > -5) {
                itemView.findViewById<LikeScoreView>(R.id.liking_score)!!.voteDown()
            }
            mVoteListener.onVoteDownClicked()
            updateVoteButtons(itemView.findViewById<LikeScoreView>(R.id.liking_score)!!.getScore())
        }

        /**
         * Plays the out-of-scale animation and re-enables voting only when the current score
         * equals the given limit, 5 or -5.
         */
        private fun outOfScaleAnimation(scale: Int) {
            if (itemView.findViewById<LikeScoreView>(R.id.liking_score)!!.getScore() == scale) {
                itemView.findViewById<LikeScoreView>(R.id.liking_score)!!.animateOutOfScale()
                mVotingSetEnabledView.setVotingEnabled(true)
            }
        }

        /**
         * Both buttons are reset to thumbs first because holders are recycled and an earlier bind
         * may have left a heart icon. For example, score 5 gives a heart on the up button and a
         * thumb on the down button, -5 gives a broken heart on the down button, and 0 gives two
         * thumbs.
         */
        private fun updateVoteButtons(score: Int) {
            val thumbUp = ContextCompat.getDrawable(itemView.context, R.drawable.ic_thumb_up)
            itemView.findViewById<AppCompatImageView>(R.id.track_like_vote_up)!!.setImageDrawable(thumbUp)
            val thumbDown = ContextCompat.getDrawable(itemView.context, R.drawable.ic_thumb_down)
            itemView.findViewById<AppCompatImageView>(R.id.track_like_vote_down)!!.setImageDrawable(thumbDown)

            if (score >= 5) {
                val heart = ContextCompat.getDrawable(itemView.context, R.drawable.ic_heart)
                itemView.findViewById<AppCompatImageView>(R.id.track_like_vote_up)!!.setImageDrawable(heart)
                val downButtonImage = ContextCompat.getDrawable(itemView.context, R.drawable.ic_thumb_down)
                itemView.findViewById<AppCompatImageView>(R.id.track_like_vote_down)!!.setImageDrawable(downButtonImage)
            }

            if (score <= -5) {
                val brokenHeart = ContextCompat.getDrawable(itemView.context, R.drawable.ic_heart_broken)
                itemView.findViewById<AppCompatImageView>(R.id.track_like_vote_down)!!.setImageDrawable(brokenHeart)
                val upButtonImage = ContextCompat.getDrawable(itemView.context, R.drawable.ic_thumb_up)
                itemView.findViewById<AppCompatImageView>(R.id.track_like_vote_up)!!.setImageDrawable(upButtonImage)
            }
        }
    }

    inner class MyRadioUpcomingTrackViewHolder(itemView: View) : UpcomingTrackViewHolder(itemView) {
        override fun bind(track: ITrackInfo?) {
            super.bind(track)
            itemView.findViewById<AppCompatImageButton>(R.id.remove_track)!!
                .setOnClickListener { removeTrack() }
        }

        /**
         * adapterPosition is -1 when the holder is no longer attached, and row 0 is the current
         * track, so both are skipped by the position > 0 check.
         */
        private fun removeTrack() {
            val position = adapterPosition
            if (position > 0) {
                val id = getIdFrom(position)
                mTrackRemovedListener.onTrackRemoved(id)
            }
        }

        /**
         * Subtracts one because row 0 is not an upcoming track, so adapter row 1 maps to
         * upcomingTracks[0].
         */
        private fun getIdFrom(position: Int): Int {
            return (upcomingTracks[position - 1] as MyRadioTrackInfo).id
        }
    }

    inner class MyRadioPresenterLinkViewHolder(itemView: View) : MyRadioBackToLiveHeroViewHolder(itemView) {

        override val animationType
            get() = AnimationType.SLIDE_FROM_RIGHT

        override fun bind(track: ITrackInfo?) {
            super.bind(track)
            val myRadioTrackInfo = track as MyRadioTrackInfo?
            val presenterLink: MyRadioPresenterLinkDTO? = myRadioTrackInfo!!.presenterLink
            // The thumbnail is passed as a second URL only when it differs from the main image
            // URL.
            if (!IImageUrl.EQUALS(myRadioTrackInfo.imageUrl, myRadioTrackInfo.imageThumbnailUrl)) {
                itemView.findViewById<UniversalImageView>(R.id.image)!!.setUrl(
                    myRadioTrackInfo.imageUrl,
                    myRadioTrackInfo.imageThumbnailUrl
                )
            } else {
                itemView.findViewById<UniversalImageView>(R.id.image)!!.setUrl(myRadioTrackInfo.imageUrl)
            }
            // The live label is shown and set blinking only for a link whose content URL is not
            // empty; otherwise its visibility is left as it was.
            if (presenterLink is MyRadioPresenterLinkDTO) {
                if (!presenterLink.getContentUrl().isEmpty()) {
                    itemView.findViewById<View>(R.id.live_label)!!.visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.live_label)!!.startAnimation(
                        AnimationUtils.loadAnimation(
                            itemView.context, R.anim.blink_05alpha
                        )
                    )
                }
            }

            // Taps are caught by an AnimatedTrackGestureReactor on the row's container and passed
            // to mPresenterLinkTapListener with the track and its presenter link, which may be
            // null.
            val trackViewListener = object : TrackViewListener {
                override fun onTap() {
                    mPresenterLinkTapListener.onPresenterLinkTapped(track, presenterLink)
                }
            }

            itemView.setOnTouchListener(
                AnimatedTrackGestureReactor(
                    itemView.findViewById<FrameLayout>(R.id.container)!!,
                    trackViewListener, false, false
                )
            )
        }
    }

    /**
     * A null track at the position throws through !!. Presenter links always get their own type; a
     * song at row 0 is the hero if skippable and the ad type if not, and a song at any other row
     * is an upcoming track. Every other track type falls through to the base class.
     */
    override fun getItemViewType(position: Int): Int {
        val trackInfo = getTrackInfo(position)!!

        when (trackInfo.trackType) {
            TrackType.PRESENTER_LINK -> return MYRADIO_PRESENTER_LINK_VIEW_TYPE
            TrackType.SONG -> {
                if (position == 0) {
                    return if (trackInfo.isSkippable) {
                        MYRADIO_HERO_VIEW_TYPE
                    } else {
                        MYRADIO_AD_VIEW_TYPE
                    }
                } else {
                    return MYRADIO_UPCOMING_VIEW_TYPE
                }
            }
            else -> {}
        }

        return super.getItemViewType(position)
    }

    /**
     * The inflater uses attachToRoot false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutViewMapper = object : Mapper<Int, View> {
            override fun map(layoutId: Int): View =
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        }
        return when (viewType) {
            MYRADIO_HERO_VIEW_TYPE -> MyRadioHeroViewHolder(
                layoutViewMapper.map(R.layout.myradio_hero_track_item)
            )

            MYRADIO_UPCOMING_VIEW_TYPE -> MyRadioUpcomingTrackViewHolder(
                layoutViewMapper.map(R.layout.myradio_track_item)
            )

            MYRADIO_PRESENTER_LINK_VIEW_TYPE -> MyRadioPresenterLinkViewHolder(
                layoutViewMapper.map(R.layout.myradio_presenter_link_item)
            )

            // Reuses the hero layout but builds the base back-to-live holder, so this row has no
            // voting wiring.
            MYRADIO_AD_VIEW_TYPE -> MyRadioBackToLiveHeroViewHolder(
                layoutViewMapper.map(R.layout.myradio_hero_track_item)
            )

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Presenter-link rows are bound straight through the holder with the track; every other type
     * goes through the base class binding.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val trackInfo = getTrackInfo(position)!!
        when (trackInfo.trackType) {
            TrackType.PRESENTER_LINK -> holder.bind(trackInfo)

            TrackType.SONG -> super.onBindViewHolder(holder, position)

            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Span sizes count against the GridLayoutManager's span count: upcoming rows take one span and
     * every other row, including the hero, takes two.
     */
    override fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (getItemViewType(position)) {
                    MYRADIO_HERO_VIEW_TYPE -> 2
                    MYRADIO_UPCOMING_VIEW_TYPE -> 1
                    else -> 2
                }
            }
        }
    }

    private val createPresenterLinkTapListener: OnPresenterLinkTapListener
        get() = object : OnPresenterLinkTapListener {}

    private val createVoteListener
        get() = object : OnVoteListener {}

    /**
     * No-op default that keeps adapter-level setVotingEnabled calls harmless before any hero row
     * exists.
     */
    private val createVotingSetEnabledView
        get() = object : IVotingSetEnabledView {
            override fun setVotingEnabled(enabled: Boolean) {}
        }

    /**
     * Delegates to whichever IVotingSetEnabledView the last hero bind installed.
     */
    override fun setVotingEnabled(enabled: Boolean) {
        mVotingSetEnabledView.setVotingEnabled(enabled)
    }

    fun setPresenterLinkTapListener(presenterLinkTapListener: OnPresenterLinkTapListener) {
        mPresenterLinkTapListener = presenterLinkTapListener
    }

    fun setTrackRemovedListener(trackRemovedListener: OnTrackRemovedListener) {
        this.mTrackRemovedListener = trackRemovedListener
    }

    fun setOnBackToLiveClickListener(mOnBackToLiveClickListener: OnBackToLiveClickListener) {
        this.mOnBackToLiveClickListener = mOnBackToLiveClickListener
    }

    fun setVoteListener(mVoteListener: OnVoteListener) {
        this.mVoteListener = mVoteListener
    }

    companion object {
        private val LOG = Logger.FACTORY.create(MyRadioTracklistAdapter::class.java)

        /**
         * These are the values getItemViewType returns and onCreateViewHolder switches on; any
         * other view type is handed to the base class.
         */
        private const val MYRADIO_HERO_VIEW_TYPE = 2
        private const val MYRADIO_UPCOMING_VIEW_TYPE = 3
        private const val MYRADIO_PRESENTER_LINK_VIEW_TYPE = 4
        private const val MYRADIO_AD_VIEW_TYPE = 5

        const val heroAddStartingScale = 0.5f
    }
}
