/*
 * Ties one IAudioPlayer at a time to Android audio focus. requestFullFocus and
 * requestTransientFocus obtain focus through an AudioFocusProvider, make the caller the current
 * player and pause whichever player was current before. The focus listener then pauses, ducks,
 * unducks or resumes that player as the system moves focus, and mCurrentFocus records the last
 * level granted or reported. When the coordinator pauses a player itself, it sets a flag so that
 * player's next dispatchFinished is ignored once and the player stays current for a later resume.
 * Players call dispatchFinished when done to give up their slot and, optionally, the focus.
 */
package com.sylerio.guacamole.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;

import com.global.guacamole.types.Logger;
import com.sylerio.guacamole.playback.service.IAudioPlayer;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Action1;

@Singleton
public class AudioFocusCoordinator {

    private static final Logger LOG = Logger.FACTORY.create(AudioFocusCoordinator.class);

    /**
     * Wraps the platform focus request; returns true only when focus was granted at the given gain
     * level.
     */
    interface AudioFocusProvider {

        boolean requestAudioFocus(OnAudioFocusChangeListener listener, int focusGain);

    }

    /**
     * Called with the listener to give focus back; the AudioManager-backed constructor maps it to
     * abandonAudioFocus.
     */
    private final Action1<OnAudioFocusChangeListener> mFocusReleaser;

    private final OnAudioFocusChangeListener mAudioFocusChangeListener = new OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            // The previous level is kept because regained focus resumes playback only after a
            // transient loss, not after a duck or a full loss.
            int oldFocus = mCurrentFocus;
            mCurrentFocus = focusChange;
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (oldFocus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        resumeCurrentPlayer();
                    }
                    unduckCurrentPlayer();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    pauseCurrentPlayer();
                    // After a permanent loss the player is dropped, so it must request focus again
                    // to become current; mCurrentFocus is now LOSS, which abandonFocus reads as no
                    // focus held.
                    mCurrentPlayer = null;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    pauseCurrentPlayer();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    duckCurrentPlayer();
            }
        }
    };

    private final AudioFocusProvider mFocusProvider;

    /**
     * The one player that focus changes are applied to; null when no player holds the slot.
     */
    private IAudioPlayer mCurrentPlayer;

    /**
     * Set when the coordinator pauses the player on a focus loss, so the next dispatchFinished
     * from that player is swallowed once and does not clear mCurrentPlayer.
     */
    private boolean mSurpressDispatchFinished = false;

    // AUDIOFOCUS_LOSS doubles as the "no focus held" state
    private int mCurrentFocus = AudioManager.AUDIOFOCUS_LOSS;

    /**
     * Takes the focus request and release as plain functions, so the focus logic runs without an
     * AudioManager.
     */
    AudioFocusCoordinator(AudioFocusProvider focusProvider,
            Action1<OnAudioFocusChangeListener> focusReleaser) {
        mFocusProvider = focusProvider;
        mFocusReleaser = focusReleaser;
    }

    @Inject
    AudioFocusCoordinator(Context context) {
        this((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
    }

    private AudioFocusCoordinator(final AudioManager audioManager) {
        // requireNonNull makes construction fail at once with a NullPointerException if the
        // context returns no audio service.
        this(createFocusProvider(Objects.requireNonNull(audioManager)), listener -> {
            audioManager.abandonAudioFocus(listener);
        });
    }

    private static AudioFocusProvider createFocusProvider(AudioManager audioManager) {
        // Requests focus on the music stream and maps the platform result code to a boolean: only
        // AUDIOFOCUS_REQUEST_GRANTED counts as success.
        return (listener, focusLevel) -> audioManager
                .requestAudioFocus(listener, AudioManager.STREAM_MUSIC, focusLevel)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Requests full focus for the given player.
     *
     * @param player the player that wants to play
     * @return true if focus was granted, false otherwise
     */
    public boolean requestFullFocus(final IAudioPlayer player) {
        // No new request is made while full focus is already held; hasFullFocus also counts the
        // ducked state as full focus.
        if (hasFullFocus()
                || requestAudioFocus(AudioManager.AUDIOFOCUS_GAIN)) {
            onFocusAcquired(player);
            return true;
        }
        return false;
    }

    /**
     * Requests transient focus for the given player.
     *
     * @param player the player that wants to play
     * @return true if focus was granted, false otherwise
     */
    public boolean requestTransientFocus(final IAudioPlayer player) {
        // Any held focus, full or transient, satisfies a transient request, so a transient request
        // never replaces full focus with a weaker grant.
        if (hasTransientFocus()
                || requestAudioFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)) {
            onFocusAcquired(player);
            return true;
        }
        return false;
    }

    public void dispatchFinished(final IAudioPlayer player, boolean abandonFocus) {
        // Calls from a player that is not current are ignored, so a stale player cannot release
        // focus held for another.
        if (player != mCurrentPlayer) {
            return;
        }
        if (mSurpressDispatchFinished) {
            mSurpressDispatchFinished = false;
            return;
        }
        // The slot is cleared even when abandonFocus is false, so focus can stay held with no
        // current player until a later request or focus change.
        mCurrentPlayer = null;
        if (abandonFocus) {
            abandonFocus();
        }
    }

    /**
     * Any held focus is released before asking again, which also clears mCurrentPlayer. The
     * previous player is saved first and restored only on success, so onFocusAcquired can still
     * pause it. On refusal the slot stays empty and mCurrentFocus stays LOSS.
     */
    private boolean requestAudioFocus(int focusLevel) {
        IAudioPlayer previousPlayer = mCurrentPlayer;
        abandonFocus();
        if (mFocusProvider.requestAudioFocus(mAudioFocusChangeListener, focusLevel)) {
            mCurrentFocus = focusLevel;
            mCurrentPlayer = previousPlayer;
            return true;
        }
        return false;
    }

    private void onFocusAcquired(IAudioPlayer player) {
        // Requesting again for the player that is already current leaves it playing; only a
        // different player is paused and replaced.
        if (mCurrentPlayer != player) {
            pauseCurrentPlayer();
            mCurrentPlayer = player;
        }
    }

    private void abandonFocus() {
        // Skipped when no focus is held, so the releaser is not called twice for one grant.
        if (mCurrentFocus != AudioManager.AUDIOFOCUS_LOSS) {
            mCurrentPlayer = null;
            mFocusReleaser.call(mAudioFocusChangeListener);
            mCurrentFocus = AudioManager.AUDIOFOCUS_LOSS;
        }
    }

    private void resumeCurrentPlayer() {
        // With no current player, the regained focus is given back at once. Otherwise playback
        // resumes, and the duck is reapplied when the recorded level is the ducked one.
        if (mCurrentPlayer != null) {
            mCurrentPlayer.resume();
            if (mCurrentFocus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                duckCurrentPlayer();
            }
        } else {
            abandonFocus();
        }
    }

    private void pauseCurrentPlayer() {
        if (mCurrentPlayer != null) {
            // The flag is set before pausing, so the player's next dispatchFinished is ignored and
            // the player stays current.
            mSurpressDispatchFinished = true;
            stopCurrentPlayer();
        }
    }

    /**
     * Pauses without touching the suppress flag; only pauseCurrentPlayer sets it.
     */
    private void stopCurrentPlayer() {
        if (mCurrentPlayer != null) {
            mCurrentPlayer.pause();
        }
    }

    private void duckCurrentPlayer() {
        if (mCurrentPlayer != null) {
            mCurrentPlayer.duck();
        }
    }

    private void unduckCurrentPlayer() {
        if (mCurrentPlayer != null) {
            mCurrentPlayer.unduck();
        }
    }

    /**
     * Example: after AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK this still returns true, while after
     * AUDIOFOCUS_GAIN_TRANSIENT or any other loss it returns false.
     */
    private boolean hasFullFocus() {
        return mCurrentFocus == AudioManager.AUDIOFOCUS_GAIN
                || mCurrentFocus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
    }

    /**
     * Full or ducked focus also satisfies the transient check, so only a transient grant makes
     * this differ from hasFullFocus.
     */
    private boolean hasTransientFocus() {
        return hasFullFocus()
                || mCurrentFocus == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
    }

}
