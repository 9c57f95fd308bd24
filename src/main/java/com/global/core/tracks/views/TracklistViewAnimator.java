package com.global.core.tracks.views;

import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.global.core.ViewPropertyItemAnimator;
import com.global.core.tracks.adapters.TracklistAdapter;
import com.global.guacamole.types.Logger;

import java.util.HashSet;
import java.util.Set;

import java8.lang.Iterables;

/**
 * Adds custom animations to the TracklistAdapter.
 * Handles add, remove, and move custom animations and interruptions to animations
 *
 * Removed items slide out to the left
 * Upcoming Row/Square items animate in from right and bottom, respectively
 * When a hero is removed while an upcoming hero is added, add and move animations
 * are delayed until the remove animation ends
 */
class TracklistViewAnimator extends ViewPropertyItemAnimator {
    private static final Logger LOG = Logger.FACTORY.create(TracklistViewAnimator.class);

    /**
     * Holders being added in the current pass, delayed behind a hero remove if needed
     */
    private final Set<RecyclerView.ViewHolder> mAdding = new HashSet<>();
    /**
     * Holders being moved in the current pass, delayed behind a hero remove if needed
     */
    private final Set<RecyclerView.ViewHolder> mMoving = new HashSet<>();
    /**
     * Add, remove and move animations run only when enabled
     */
    private boolean mCanAnimate = false;
    /**
     * Used to delay adding after a hero remove begins
     */
    private boolean mHasRemoveHeroAnimation = false;
    /**
     * Set when a hero coming from the upcoming items is added
     */
    private boolean mHasUpcomingHeroAnimation = false;

    /**
     * Change animations are not supported
     */
    TracklistViewAnimator() {
        setSupportsChangeAnimations(false);
    }

    public void setCanAnimate(boolean canAnimate) {
        mCanAnimate = canAnimate;
    }

    @Override
    public boolean canAnimateRemove(RecyclerView.ViewHolder viewHolder) {
        return mCanAnimate;
    }

    @Override
    public ViewPropertyAnimator animateRemoveView(RecyclerView.ViewHolder holder) {
        if (getAnimationTypeFrom(holder) == AnimationType.HERO) {
            mHasRemoveHeroAnimation = true;
        }

        // Slides the view out by its own width to the left. A hero remove is recorded so
        // runPendingAnimations can hold back adds and moves.
        return holder.itemView.animate().translationX(-holder.itemView.getWidth());
    }

    @Override
    public boolean canAnimateAdd(RecyclerView.ViewHolder viewHolder) {
        return mCanAnimate;
    }

    @Override
    public ViewPropertyAnimator animateAddView(RecyclerView.ViewHolder holder) {
        // Every added holder is tracked, even with the default type, so all of them can be delayed
        // behind a hero remove.
        mAdding.add(holder);

        switch (getAnimationTypeFrom(holder)) {
            case HERO:
                return animateAddHeroView(holder);
            case UPCOMING_ROW:
                return animateAddUpcomingRowView(holder);
            case UPCOMING_SQUARE:
                return animateAddUpcomingSquareView(holder);
            case SLIDE_FROM_RIGHT:
                return animateAddSlideFromRightView(holder);
            default:
                return holder.itemView.animate();
        }
    }

    @Override
    public boolean canAnimateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        return mCanAnimate;
    }

    @Override
    public ViewPropertyAnimator animateMoveView(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        mMoving.add(holder);

        // The start position is taken as from plus any translation left by an interrupted
        // animation, so a move resumes from where the view is drawn instead of jumping.
        int deltaX = toX - (int) (fromX + holder.itemView.getTranslationX());
        int deltaY = toY - (int) (fromY + holder.itemView.getTranslationY());

        // Offset the view back to its old spot so that animating translation to zero carries it to
        // the new layout position.
        holder.itemView.setTranslationX(-deltaX);
        holder.itemView.setTranslationY(-deltaY);

        return holder.itemView.animate()
                .translationX(0)
                .translationY(0);
    }

    @Override
    public ViewPropertyAnimator animateChangeNewView(RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        return null;
    }

    @Override
    public ViewPropertyAnimator animateChangeOldView(RecyclerView.ViewHolder oldHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        return null;
    }

    @Override
    public boolean canAnimateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop,
            int toLeft, int toTop) {
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // Both flags must be set in the same pass; a hero remove alone or an upcoming hero add
        // alone runs everything at once.
        if (mHasRemoveHeroAnimation && mHasUpcomingHeroAnimation) {
            // Delay add and move animations until the hero remove ends
            Iterables.forEach(mAdding, holder -> holder.itemView.animate().setStartDelay(getRemoveDuration()));
            Iterables.forEach(mMoving, holder -> holder.itemView.animate().setStartDelay(getRemoveDuration()));
        }

        // Pass state is reset before the animations start, so each runPendingAnimations call
        // collects its own adds, moves and hero flags.
        clear();
        super.runPendingAnimations();
    }

    @Override
    public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
        super.onAnimationFinished(viewHolder);

        // Once every animation has ended, state left from a pass is dropped so it cannot delay the
        // next one.
        if (!isRunning()) {
            clear();
        }
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        getTrackListViewHolderFrom(item).onAddFinished();
    }

    @Override
    public void onMoveFinished(RecyclerView.ViewHolder item) {
        getTrackListViewHolderFrom(item).onMoveFinished();
    }

    /**
     * Clears every property the add, remove and move animations change, so a recycled view starts
     * from its resting state.
     */
    @Override
    protected void resetViewAnimationState(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationX(0);
        holder.itemView.setTranslationY(0);
        holder.itemView.setAlpha(1);
        holder.itemView.setScaleX(1);
        holder.itemView.setScaleY(1);
    }

    /**
     * A hero coming from the upcoming items scales up into place; any other hero slides in from the right
     */
    private ViewPropertyAnimator animateAddHeroView(RecyclerView.ViewHolder holder) {
        TracklistAdapter.HeroViewHolder heroHolder = (TracklistAdapter.HeroViewHolder) holder;

        if (heroHolder.isFromUpcoming()) {
            mHasUpcomingHeroAnimation = true;

            final float startScale = heroHolder.getHeroAddStartingScale();

            // Start scaled down, shifted down and to the left
            final float heightDelta = holder.itemView.getHeight() * (startScale + 1f) * 0.5f;
            // With a start scale of 0.5 and a width of 400, the view starts 100 px to the left,
            // which puts its scaled left edge on the final left edge.
            final float widthDelta = -holder.itemView.getWidth() * (1f - startScale) * 0.5f;

            holder.itemView.setTranslationY(heightDelta);
            holder.itemView.setTranslationX(widthDelta);

            holder.itemView.setScaleX(startScale);
            holder.itemView.setScaleY(startScale);

            // Details start hidden here; showing them again is left to the view holder, for
            // example when the add finishes.
            heroHolder.setDetailsAlpha(0f);

            return holder.itemView.animate()
                    .translationY(0)
                    .translationX(0)
                    .scaleX(1f)
                    .scaleY(1f);
        }

        holder.itemView.setTranslationX(holder.itemView.getWidth());

        return holder.itemView.animate().translationX(0);
    }

    /**
     * Slide in from the right and fade in
     */
    private ViewPropertyAnimator animateAddUpcomingRowView(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationX(holder.itemView.getWidth());
        holder.itemView.setAlpha(0);

        return holder.itemView.animate().alpha(1f).translationX(0);
    }

    /**
     * Slide up from below and fade in
     */
    private ViewPropertyAnimator animateAddUpcomingSquareView(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(holder.itemView.getHeight());
        holder.itemView.setAlpha(0);

        return holder.itemView.animate().alpha(1f).translationY(0);
    }

    /**
     * Slide in from the right and fade in
     */
    private ViewPropertyAnimator animateAddSlideFromRightView(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(0);
        holder.itemView.setTranslationX(holder.itemView.getWidth());
        holder.itemView.setAlpha(0);

        return holder.itemView.animate().alpha(1f).translationX(0);
    }

    private void clear() {
        mHasRemoveHeroAnimation = false;
        mHasUpcomingHeroAnimation = false;
        mAdding.clear();
        mMoving.clear();
    }

    private AnimationType getAnimationTypeFrom(RecyclerView.ViewHolder holder) {
        return getTrackListViewHolderFrom(holder).getAnimationType();
    }

    private TracklistAdapter.ViewHolder getTrackListViewHolderFrom(RecyclerView.ViewHolder holder) {
        return (TracklistAdapter.ViewHolder) holder;
    }
}
