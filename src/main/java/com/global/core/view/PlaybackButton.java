package com.global.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.global.core.R;
import com.global.guacamole.playback.streams.StreamStatus;

/**
 * The playbar's play button. Its action is the stream state a tap asks for: PLAYING shows play,
 * PAUSED shows pause and STOPPED shows stop; the other states show play.
 */
public class PlaybackButton extends StateAnimatedButton<StreamStatus.State> {

    public PlaybackButton(Context context) {
        super(context);
        setUpActions();
    }

    public PlaybackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpActions();
    }

    public PlaybackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpActions();
    }

    /**
     * Each constructor calls this, since the constructors do not chain to one another.
     */
    private void setUpActions() {
        setActions(StreamStatus.State.values());
        for (StreamStatus.State state : StreamStatus.State.values()) {
            // Play is the default, so every state has an action, including states added to the
            // enum later.
            addAction(state, R.drawable.playback_button_play, R.string.playback_button_play);
        }
        // These must come after the loop, or the loop would reset them to play.
        addAction(StreamStatus.State.PAUSED, R.drawable.playback_button_pause, R.string.playback_button_pause);
        addAction(StreamStatus.State.STOPPED, R.drawable.playback_button_stop, R.string.playback_button_stop);
    }
}
