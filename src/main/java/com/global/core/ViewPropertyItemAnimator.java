/*
 * Animates RecyclerView items by having subclasses set up a ViewPropertyAnimator on each holder's
 * itemView, while this class tracks the holders and reports their start and finish. Each animateX
 * call first ends any animation the holder already has, then sets the duration and the start and
 * end dispatch actions and queues the holder in that type's pending list. runPendingAnimations
 * starts the queued animators in this order: change-old, change-new, move, remove, add. Started
 * holders move to the ongoing list, which alone decides isRunning. A holder leaves that list
 * through onAnimationFinished or a cancel, and dispatchAnimationsFinished fires once the list is
 * empty. Subclasses decide which changes can animate, configure the animators, and reset a view
 * after a cancel.
 */
package com.global.core;

import android.view.ViewPropertyAnimator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.global.guacamole.types.Logger;

import java.util.ArrayList;
import java.util.List;

import java8.lang.Iterables;

public abstract class ViewPropertyItemAnimator extends SimpleItemAnimator {

    private static final Logger LOG = Logger.FACTORY.create(ViewPropertyItemAnimator.class);

    /**
     * Pending lists hold holders whose animator is configured but not yet started, one list per
     * animation type; a holder enters through its animateX call and leaves through
     * runPendingAnimations, endAnimation or endAnimations.
     */
    private final List<ViewHolder> mPendingAddAnimations = new ArrayList<ViewHolder>();
    private final List<ViewHolder> mPendingRemoveAnimations = new ArrayList<ViewHolder>();
    private final List<ViewHolder> mPendingMoveAnimations = new ArrayList<ViewHolder>();
    /**
     * Change holders are split into old and new lists so that a cancel can pass the matching
     * oldItem flag to dispatchChangeFinished.
     */
    private final List<ViewHolder> mPendingChangeOldAnimations = new ArrayList<ViewHolder>();
    private final List<ViewHolder> mPendingChangeNewAnimations = new ArrayList<ViewHolder>();
    /**
     * Holders whose animator has been started; it is emptied by onAnimationFinished, endAnimation
     * and cancelAllOngoingAnimations.
     */
    private final List<ViewHolder> mOngoingAnimations = new ArrayList<ViewHolder>();

    @Override
    public boolean animateRemove(ViewHolder holder) {
        LOG.v("Remove " + holder);
        // When the subclass declines, the finish is dispatched at once so RecyclerView does not
        // wait on this holder, and returning false tells it no pending run is needed for it.
        if (!canAnimateRemove(holder)) {
            dispatchRemoveFinished(holder);
            return false;
        }
        // Cancelling any earlier pending or running animation first keeps the holder from sitting
        // in two lists, and it stops the old end action from dispatching after the animator is
        // reconfigured.
        endAnimation(holder);
        // The start and end actions attached here run only when the animator actually starts and
        // ends; startAnimating is what calls start() for queued holders.
        animateRemoveView(holder)
            .setDuration(getRemoveDuration())
            .withStartAction(() -> dispatchRemoveStarting(holder))
            .withEndAction(() -> dispatchRemoveFinished(holder));
        mPendingRemoveAnimations.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(ViewHolder holder) {
        LOG.v("Add " + holder);
        if (!canAnimateAdd(holder)) {
            dispatchAddFinished(holder);
            return false;
        }
        endAnimation(holder);
        animateAddView(holder)
            .setDuration(getAddDuration())
            .withStartAction(() -> dispatchAddStarting(holder))
            .withEndAction(() -> dispatchAddFinished(holder));
        mPendingAddAnimations.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        LOG.v("Move " + holder + " " + fromX + " " + fromY + " " + toX + " " + toY);
        if (!canAnimateMove(holder, fromX, fromY, toX, toY)) {
            dispatchMoveFinished(holder);
            return false;
        }
        endAnimation(holder);
        animateMoveView(holder, fromX, fromY, toX, toY)
            .setDuration(getMoveDuration())
            .withStartAction(() -> dispatchMoveStarting(holder))
            .withEndAction(() -> dispatchMoveFinished(holder));
        mPendingMoveAnimations.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        LOG.v("Change " + oldHolder + " " + newHolder);
        if (oldHolder == newHolder) {
            // Change animations are not run when the same view holder is re-used.
            dispatchChangeFinished(newHolder, true);
            return false;
        }
        // On refusal both halves are finished at once, the old holder with oldItem true and the
        // new holder with false.
        if (!canAnimateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop)) {
            dispatchChangeFinished(oldHolder, true);
            dispatchChangeFinished(newHolder, false);
            return false;
        }

        // Both holders are ended before either animator is configured, so neither holder keeps a
        // stale pending or ongoing entry.
        endAnimation(oldHolder);
        endAnimation(newHolder);

        animateChangeOldView(oldHolder, fromLeft, fromTop, toLeft, toTop)
            .setDuration(getChangeDuration())
            .withStartAction(() -> dispatchChangeStarting(oldHolder, true))
            .withEndAction(() -> dispatchChangeFinished(oldHolder, true));

        animateChangeNewView(newHolder, fromLeft, fromTop, toLeft, toTop)
            .setDuration(getChangeDuration())
            .withStartAction(() -> dispatchChangeStarting(newHolder, false))
            .withEndAction(() -> dispatchChangeFinished(newHolder, false));
        // Both holders are queued, and runPendingAnimations starts every old-holder animator
        // before any new-holder one.
        mPendingChangeOldAnimations.add(oldHolder);
        mPendingChangeNewAnimations.add(newHolder);

        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Each list is cleared right after it is started so a holder is started only once;
        // startAnimating adds to the separate ongoing list, so these loops do not change the list
        // they iterate.
        Iterables.forEach(mPendingChangeOldAnimations, this::startAnimating);
        mPendingChangeOldAnimations.clear();
        Iterables.forEach(mPendingChangeNewAnimations, this::startAnimating);
        mPendingChangeNewAnimations.clear();
        Iterables.forEach(mPendingMoveAnimations, this::startAnimating);
        mPendingMoveAnimations.clear();
        Iterables.forEach(mPendingRemoveAnimations, this::startAnimating);
        mPendingRemoveAnimations.clear();
        Iterables.forEach(mPendingAddAnimations, this::startAnimating);
        mPendingAddAnimations.clear();
    }

    @Override
    public void endAnimation(ViewHolder holder) {
        // if this item is anywhere in the pending lists, remove it from all of them.
        // it will then be cancelled.
        if (mPendingChangeOldAnimations.remove(holder)) {
            cancelPendingChangeOldAnimation(holder);
        }
        if (mPendingChangeNewAnimations.remove(holder)) {
            cancelPendingChangeNewAnimation(holder);
        }
        if (mPendingMoveAnimations.remove(holder)) {
            cancelPendingMoveAnimation(holder);
        }
        if (mPendingRemoveAnimations.remove(holder)) {
            cancelPendingRemoveAnimation(holder);
        }
        if (mPendingAddAnimations.remove(holder)) {
            cancelPendingAddAnimation(holder);
        }
        // Ongoing holders are cancelled with the generic dispatchAnimationFinished, because their
        // animation type is no longer tracked once they have started.
        if (mOngoingAnimations.remove(holder)) {
            cancelOngoingAnimation(holder);
        }
        // This also runs when the holder was in no list, so a call with nothing running still
        // reports all animations finished.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Pending holders are cancelled with their per-type finish dispatch. Ongoing holders are
        // cancelled on the view and finished one by one.
        Iterables.forEach(mPendingChangeOldAnimations, this::cancelPendingChangeOldAnimation);
        mPendingChangeOldAnimations.clear();
        Iterables.forEach(mPendingChangeNewAnimations, this::cancelPendingChangeNewAnimation);
        mPendingChangeNewAnimations.clear();
        Iterables.forEach(mPendingMoveAnimations, this::cancelPendingMoveAnimation);
        mPendingMoveAnimations.clear();
        Iterables.forEach(mPendingRemoveAnimations, this::cancelPendingRemoveAnimation);
        mPendingRemoveAnimations.clear();
        Iterables.forEach(mPendingAddAnimations, this::cancelPendingAddAnimation);
        mPendingAddAnimations.clear();
        cancelAllOngoingAnimations();
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        // Queued holders are not counted: after three animateAdd calls and before
        // runPendingAnimations, this still returns false.
        return !mOngoingAnimations.isEmpty();
    }

    @Override
    public void onAnimationFinished(final RecyclerView.ViewHolder viewHolder) {
        LOG.v("Animations finished " + viewHolder);
        // remove returns false for holders that were never started, such as ones finished by a
        // pending cancel, so those finishes do not trigger a premature all-finished dispatch.
        if (mOngoingAnimations.remove(viewHolder) && !isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    private void startAnimating(ViewHolder viewHolder) {
        LOG.v("Animating " + viewHolder);
        // animate() hands back the view's animator that the subclass configured earlier, so this
        // starts that animation now.
        viewHolder.itemView.animate().start();
        mOngoingAnimations.add(viewHolder);
    }

    private void cancelPendingChangeOldAnimation(ViewHolder item) {
        LOG.v("Canceled pending change " + item);
        // Cancelling before the reset stops a running property animation from overwriting the
        // values the reset restores.
        item.itemView.animate().cancel();
        resetViewAnimationState(item);
        dispatchChangeFinished(item, true);
    }

    private void cancelPendingChangeNewAnimation(ViewHolder item) {
        LOG.v("Canceled pending change " + item);
        item.itemView.animate().cancel();
        resetViewAnimationState(item);
        dispatchChangeFinished(item, false);
    }

    private void cancelPendingMoveAnimation(final ViewHolder holder) {
        LOG.v("Canceled pending move " + holder);
        holder.itemView.animate().cancel();
        resetViewAnimationState(holder);
        dispatchMoveFinished(holder);
    }

    private void cancelPendingRemoveAnimation(final ViewHolder holder) {
        LOG.v("Canceled pending remove " + holder);
        holder.itemView.animate().cancel();
        resetViewAnimationState(holder);
        dispatchRemoveFinished(holder);
    }

    private void cancelPendingAddAnimation(final ViewHolder holder) {
        LOG.v("Canceled pending add " + holder);
        holder.itemView.animate().cancel();
        resetViewAnimationState(holder);
        dispatchAddFinished(holder);
    }

    private void cancelOngoingAnimation(final ViewHolder holder) {
        holder.itemView.animate().cancel();
        LOG.v("Canceled running " + holder);
        resetViewAnimationState(holder);
        dispatchAnimationFinished(holder);
    }

    private void cancelAllOngoingAnimations() {
        // Removing from the end backwards keeps the remaining indices valid while the list
        // shrinks.
        for (int i = mOngoingAnimations.size() - 1; i >= 0; i--) {
            ViewHolder item = mOngoingAnimations.remove(i);
            cancelOngoingAnimation(item);
        }
    }

    /**
     * Called after every cancel, with the holder already out of its list, to put the item view
     * back into the state the subclass treats as rest.
     */
    protected abstract void resetViewAnimationState(ViewHolder holder);

    /**
     * Must return holder.itemView.animate() with target values set, because startAnimating and the
     * cancels act only on itemView.animate(); this class replaces any start or end action with its
     * own.
     */
    public abstract ViewPropertyAnimator animateAddView(final ViewHolder holder);

    public abstract ViewPropertyAnimator animateRemoveView(final ViewHolder holder);

    public abstract ViewPropertyAnimator animateMoveView(final ViewHolder holder, int fromX, int fromY, int toX, int toY);

    public abstract ViewPropertyAnimator animateChangeOldView(final ViewHolder holder, int fromLeft, int fromTop, int toLeft, int toTop);

    public abstract ViewPropertyAnimator animateChangeNewView(final ViewHolder holder, int fromLeft, int fromTop, int toLeft, int toTop);

    /**
     * Returning false makes animateAdd dispatch the add as finished immediately and queue nothing;
     * the other canAnimate methods gate their animateX calls the same way.
     */
    public abstract boolean canAnimateAdd(final ViewHolder holder);

    public abstract boolean canAnimateRemove(final ViewHolder holder);

    public abstract boolean canAnimateMove(final ViewHolder holder, int fromX, int fromY, int toX, int toY);

    public abstract boolean canAnimateChange(final ViewHolder oldHolder, final ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop);
}
