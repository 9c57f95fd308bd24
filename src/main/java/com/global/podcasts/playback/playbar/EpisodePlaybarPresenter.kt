/*
 * Each attached playbar view gets its own listener and its own pair of RxJava 1 subscriptions.
 * Status events for this stream type drive the buffering spinner and the play/pause button, and
 * the strategy's metadata drives the title, subtitle and image. Both the listener and the
 * subscriptions are stored under the view's identity hash, so onDetach undoes exactly what
 * onAttach made. The injected fields must be set before onAttach runs.
 */
package com.global.podcasts.playback.playbar

import android.util.SparseArray
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.playbar.ContextualPlaybarPresenter
import com.global.guacamole.playback.playbar.ILegacyPlaybarStrategy
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.playbar.view.PlaybarViewListener
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.io.Serializable
import javax.inject.Inject

/**
 * Playbar for an on-demand episode (podcast or catch-up): play/pause/stop of the episode of
 * [streamType], with the title, subtitle and image its strategy gives. The fields are set by each
 * subclass's members injector.
 */
abstract class EpisodePlaybarPresenter<S : ILegacyPlaybarStrategy>(
        private val streamType: StreamType,
        private val streamName: String
) : ContextualPlaybarPresenter(), IPresenter<IPlaybarView> {

    /**
     * These fields are lateinit and are read on attach and on taps, so reading one before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var mStreamObservable: IStreamObservable
    @Inject lateinit var mStreamMultiplexer: IStreamMultiplexer
    @Inject lateinit var mStreamProgressObservable: IStreamProgressObservable
    /**
     * Typed S so that each subclass injects its own kind of strategy; this class uses only
     * getMetadata.
     */
    @Inject lateinit var mPlaybarStrategy: S

    // Keyed by the view's identity hash, so each attached view keeps its own subscriptions.
    private val subscriptions = SparseArray<Subscription>()
    /**
     * Holds each view's listener under the same key, so onDetach removes the object that was
     * added.
     */
    private val viewListeners = SparseArray<PlaybarViewListener>()

    override fun onAttach(view: IPlaybarView) {
        super.onAttach(view)
        // Uses identityHashCode rather than hashCode, so two views that are equal to each other
        // still get separate entries.
        val key = System.identityHashCode(view)
        val listener = object : PlaybarViewListener {
            override fun onPlayClicked() {
                // A paused episode resumes where it was; a stopped one starts again from its model.
                if (mStreamObservable.streamStatus?.state == StreamStatus.State.PAUSED) {
                    mStreamMultiplexer.resume()
                } else {
                    // Plays the stream model carried in the view's identifier. A null stream
                    // status also takes this branch.
                    mStreamMultiplexer.play(GenericStreamIdentifier.getModel<StreamModel<out Serializable>>(view.streamIdentifier))
                }
            }

            override fun onPauseClicked() {
                mStreamMultiplexer.pause()
            }

            override fun onStopClicked() {
                mStreamMultiplexer.stop()
            }

            override fun onSkipClicked() {
                // Throws with the stream name instead of acting; the skip button is hidden when
                // the view attaches.
                throw RuntimeException("$streamName STREAM CANNOT SKIP")
            }

            override fun onPlaybarClicked() {
                view.openExpandedPlaybar()
            }
        }
        view.addListener(listener)
        viewListeners.put(key, listener)
        // Episodes cannot skip, so the skip button is hidden from the start.
        view.setSkipVisibility(false)

        // Events for other stream types are filtered out. BUFFERING shows the spinner with a play
        // button, and PLAYING hides the spinner and shows pause.
        subscriptions.put(key, CompositeSubscription(
                mStreamObservable.onStreamStatusChanged1()
                        .filter { it.streamIdentifier.streamType == streamType }
                        .map { it.state }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { state ->
                            view.setBuffering(state == StreamStatus.State.PRELOADING || state == StreamStatus.State.BUFFERING)
                            // The button offers the next action: pause while playing, play otherwise.
                            view.setPlaybackAction(if (state == StreamStatus.State.PLAYING) StreamStatus.State.PAUSED else StreamStatus.State.PLAYING)
                        },
                mPlaybarStrategy.getMetadata()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { metadata ->
                            view.setTitle(metadata.title, metadata.details)
                            view.setSubtitle(metadata.subtitle)
                            view.setImageUrl(metadata.imageUrl)
                        }))
    }

    override fun onDetach(view: IPlaybarView) {
        val key = System.identityHashCode(view)
        // Unsubscribing ends both streams, so the detached view gets no more updates.
        subscriptions.getAndRemove(key)?.unsubscribe()
        // Removes the listener that onAttach added for this view before the base class detaches
        // it.
        view.removeListener(viewListeners.getAndRemove(key))
        super.onDetach(view)
    }
}
