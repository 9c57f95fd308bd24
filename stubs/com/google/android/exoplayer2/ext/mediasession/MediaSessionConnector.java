// Stand-in for ExoPlayer's MediaSession extension (extension-mediasession: only 2.19.1 is served,
// which has no ControlDispatcher API). Connects a MediaSessionCompat to a Player: transport
// controls go to the player through the ControlDispatcher, prepare/play-from requests and
// commands to the PlaybackPreparer, custom actions to their providers; the player's state and
// the provided metadata are published to the session.
package com.google.android.exoplayer2.ext.mediasession;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;
import java.util.Map;

public final class MediaSessionConnector {

    public interface PlaybackPreparer {

        /** PlaybackStateCompat ACTION_PREPARE* / ACTION_PLAY_FROM* flags this preparer handles. */
        long getSupportedPrepareActions();

        void onPrepare(boolean playWhenReady);

        void onPrepareFromMediaId(String mediaId, boolean playWhenReady, Bundle extras);

        void onPrepareFromSearch(String query, boolean playWhenReady, Bundle extras);

        void onPrepareFromUri(Uri uri, boolean playWhenReady, Bundle extras);

        /** Returns whether the command was handled. */
        boolean onCommand(Player player, ControlDispatcher controlDispatcher, String command, Bundle extras,
                          ResultReceiver cb);
    }

    public interface CustomActionProvider {

        void onCustomAction(Player player, ControlDispatcher controlDispatcher, String action, Bundle extras);

        /** Null when the action is not offered at the moment. */
        PlaybackStateCompat.CustomAction getCustomAction(Player player);
    }

    public interface MediaButtonEventHandler {

        /** Returns true when the event was handled, else the session handles it. */
        boolean onMediaButtonEvent(Player player, ControlDispatcher controlDispatcher, Intent mediaButtonEvent);
    }

    public interface MediaMetadataProvider {

        MediaMetadataCompat getMetadata(Player player);
    }

    /**
     * The real connector's default also enables the set-repeat-mode and set-shuffle-mode actions.
     * This set has neither, and this stub has no callbacks that handle them.
     */
    private static final long DEFAULT_PLAYBACK_ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_FAST_FORWARD
            | PlaybackStateCompat.ACTION_REWIND;

    public final MediaSessionCompat mediaSession;
    private final ComponentListener componentListener = new ComponentListener();
    private Player player;
    private ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    private PlaybackPreparer playbackPreparer;
    private MediaButtonEventHandler mediaButtonEventHandler;
    private MediaMetadataProvider mediaMetadataProvider;
    private CustomActionProvider[] customActionProviders = new CustomActionProvider[0];
    private Map<String, CustomActionProvider> customActionMap = new HashMap<>();
    private long enabledPlaybackActions = DEFAULT_PLAYBACK_ACTIONS;

    /**
     * The real connector also installs a default metadata provider at this point. This stub starts
     * with none, so the session gets empty metadata until setMediaMetadataProvider is given one.
     */
    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(componentListener, new Handler(Util.getCurrentOrMainLooper()));
    }

    /**
     * The real connector rejects a player whose application looper is not the connector's own
     * looper, but this stub accepts any player. Null detaches the current one.
     */
    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(componentListener);
        }
        invalidateMediaSessionPlaybackState();
        invalidateMediaSessionMetadata();
    }

    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
        this.controlDispatcher = controlDispatcher != null ? controlDispatcher : new DefaultControlDispatcher();
        invalidateMediaSessionPlaybackState();
    }

    public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
        invalidateMediaSessionPlaybackState();
    }

    public void setMediaButtonEventHandler(MediaButtonEventHandler mediaButtonEventHandler) {
        this.mediaButtonEventHandler = mediaButtonEventHandler;
    }

    /** Only these of the player's available actions are published and carried out. */
    public void setEnabledPlaybackActions(long enabledPlaybackActions) {
        this.enabledPlaybackActions = enabledPlaybackActions;
        invalidateMediaSessionPlaybackState();
    }

    public void setCustomActionProviders(CustomActionProvider... customActionProviders) {
        this.customActionProviders = customActionProviders != null ? customActionProviders : new CustomActionProvider[0];
        invalidateMediaSessionPlaybackState();
    }

    public void setMediaMetadataProvider(MediaMetadataProvider mediaMetadataProvider) {
        this.mediaMetadataProvider = mediaMetadataProvider;
        invalidateMediaSessionMetadata();
    }

    public void invalidateMediaSessionMetadata() {
        MediaMetadataCompat metadata = mediaMetadataProvider != null && player != null
                ? mediaMetadataProvider.getMetadata(player) : null;
        mediaSession.setMetadata(metadata != null ? metadata : new MediaMetadataCompat.Builder().build());
    }

    public void invalidateMediaSessionPlaybackState() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        long prepareActions = playbackPreparer != null ? playbackPreparer.getSupportedPrepareActions() : 0;
        if (player == null) {
            mediaSession.setPlaybackState(builder.setActions(prepareActions)
                    .setState(PlaybackStateCompat.STATE_NONE, 0, 0, SystemClock.elapsedRealtime()).build());
            return;
        }
        Map<String, CustomActionProvider> actionMap = new HashMap<>();
        for (CustomActionProvider provider : customActionProviders) {
            PlaybackStateCompat.CustomAction customAction = provider.getCustomAction(player);
            if (customAction != null) {
                actionMap.put(customAction.getAction(), provider);
                builder.addCustomAction(customAction);
            }
        }
        customActionMap = actionMap;

        ExoPlaybackException error = player.getPlayerError();
        int state = error != null ? PlaybackStateCompat.STATE_ERROR : sessionState(player);
        if (error != null) {
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error.getMessage());
        }
        float speed = player.isPlaying() ? player.getPlaybackParameters().speed : 0f;
        builder.setActions(prepareActions | (playerActions(player) & enabledPlaybackActions))
                .setBufferedPosition(player.getBufferedPosition())
                .setState(state, player.getCurrentPosition(), speed, SystemClock.elapsedRealtime());
        mediaSession.setPlaybackState(builder.build());
    }

    private static int sessionState(Player player) {
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_READY:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_STOPPED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    private long playerActions(Player player) {
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY
                | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP;
        if (player.isCurrentWindowSeekable()) {
            actions |= PlaybackStateCompat.ACTION_SEEK_TO;
            if (controlDispatcher.isFastForwardEnabled()) actions |= PlaybackStateCompat.ACTION_FAST_FORWARD;
            if (controlDispatcher.isRewindEnabled()) actions |= PlaybackStateCompat.ACTION_REWIND;
        }
        // The real connector takes the skip actions only from a queue navigator and sends them to
        // it. This stub derives them from hasNext and hasPrevious and dispatches them itself.
        // DEFAULT_PLAYBACK_ACTIONS holds neither skip flag, so they are published and carried out
        // only after setEnabledPlaybackActions adds them.
        if (player.hasNext()) actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        if (player.hasPrevious()) actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        return actions;
    }

    private boolean canDispatch(long action) {
        return player != null && (enabledPlaybackActions & action) != 0;
    }

    // A preparer advertising either the prepare or the play variant of a request gets both: the
    // app's local preparer advertises ACTION_PREPARE_FROM_URI and is driven with playFromUri.
    private boolean canPrepare(long prepareAction, long playAction) {
        return playbackPreparer != null
                && (playbackPreparer.getSupportedPrepareActions() & (prepareAction | playAction)) != 0;
    }

    private final class ComponentListener extends MediaSessionCompat.Callback implements Player.Listener {

        @Override
        public void onEvents(Player player, Player.Events events) {
            if (events.containsAny(Player.EVENT_TIMELINE_CHANGED, Player.EVENT_MEDIA_ITEM_TRANSITION,
                    Player.EVENT_MEDIA_METADATA_CHANGED)) {
                invalidateMediaSessionMetadata();
            }
            // This stub rebuilds the playback state on every batch of events, whereas the real
            // connector rebuilds it only for the event types that affect it.
            invalidateMediaSessionPlaybackState();
        }

        @Override
        public void onPlay() {
            if (!canDispatch(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PLAY_PAUSE)) return;
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                if (playbackPreparer != null) {
                    playbackPreparer.onPrepare(true);
                } else {
                    controlDispatcher.dispatchPrepare(player);
                }
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
            }
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
        }

        @Override
        public void onPause() {
            if (canDispatch(PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE)) {
                controlDispatcher.dispatchSetPlayWhenReady(player, false);
            }
        }

        @Override
        public void onStop() {
            if (canDispatch(PlaybackStateCompat.ACTION_STOP)) {
                controlDispatcher.dispatchStop(player, true);
            }
        }

        @Override
        public void onSeekTo(long positionMs) {
            if (canDispatch(PlaybackStateCompat.ACTION_SEEK_TO)) {
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), positionMs);
            }
        }

        @Override
        public void onFastForward() {
            if (canDispatch(PlaybackStateCompat.ACTION_FAST_FORWARD)) {
                controlDispatcher.dispatchFastForward(player);
            }
        }

        @Override
        public void onRewind() {
            if (canDispatch(PlaybackStateCompat.ACTION_REWIND)) {
                controlDispatcher.dispatchRewind(player);
            }
        }

        @Override
        public void onSkipToNext() {
            if (canDispatch(PlaybackStateCompat.ACTION_SKIP_TO_NEXT)) {
                controlDispatcher.dispatchNext(player);
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (canDispatch(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)) {
                controlDispatcher.dispatchPrevious(player);
            }
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            CustomActionProvider provider = customActionMap.get(action);
            if (player != null && provider != null) {
                provider.onCustomAction(player, controlDispatcher, action, extras);
                invalidateMediaSessionPlaybackState();
            }
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            if (player != null && playbackPreparer != null) {
                playbackPreparer.onCommand(player, controlDispatcher, command, extras, cb);
            }
        }

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            boolean handled = mediaButtonEventHandler != null
                    && mediaButtonEventHandler.onMediaButtonEvent(player, controlDispatcher, mediaButtonEvent);
            return handled || super.onMediaButtonEvent(mediaButtonEvent);
        }

        @Override
        public void onPrepare() {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE, PlaybackStateCompat.ACTION_PLAY)) {
                playbackPreparer.onPrepare(false);
            }
        }

        @Override
        public void onPrepareFromMediaId(String mediaId, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID, PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)) {
                playbackPreparer.onPrepareFromMediaId(mediaId, false, extras);
            }
        }

        @Override
        public void onPrepareFromSearch(String query, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH, PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH)) {
                playbackPreparer.onPrepareFromSearch(query, false, extras);
            }
        }

        @Override
        public void onPrepareFromUri(Uri uri, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE_FROM_URI, PlaybackStateCompat.ACTION_PLAY_FROM_URI)) {
                playbackPreparer.onPrepareFromUri(uri, false, extras);
            }
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID, PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)) {
                playbackPreparer.onPrepareFromMediaId(mediaId, true, extras);
            }
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH, PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH)) {
                playbackPreparer.onPrepareFromSearch(query, true, extras);
            }
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE_FROM_URI, PlaybackStateCompat.ACTION_PLAY_FROM_URI)) {
                playbackPreparer.onPrepareFromUri(uri, true, extras);
            }
        }
    }
}
