// Stand-in for ExoPlayer's Cast extension (extension-cast, not served): Cast devices are not
// rebuilt, so no cast session ever becomes available and this player stays idle with an empty
// queue. Only the play-when-ready and repeat settings are kept, as the real player keeps them
// while it has no session.
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.framework.CastContext;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CastPlayer extends BasePlayer {

    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private SessionAvailabilityListener sessionAvailabilityListener;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;

    public CastPlayer(CastContext castContext) {
        this(castContext, null);
    }

    // With no session nothing is ever converted or sent to the Cast context.
    public CastPlayer(CastContext castContext, MediaItemConverter mediaItemConverter) {
    }

    /**
     * Fixed false in this stub, whereas the real CastPlayer answers true while it holds a remote
     * media client from a connected session.
     */
    public boolean isCastSessionAvailable() {
        return false;
    }

    /**
     * The listener is only stored here and is dropped on release; it is never called. The real
     * player calls onCastSessionAvailable and onCastSessionUnavailable as the Cast session manager
     * reports sessions starting and ending.
     */
    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    @Override public Looper getApplicationLooper() { return Looper.getMainLooper(); }
    @Override public void addListener(Player.EventListener listener) { listeners.add(listener); }
    @Override public void addListener(Player.Listener listener) { listeners.add(listener); }
    @Override public void removeListener(Player.EventListener listener) { listeners.remove(listener); }
    @Override public void removeListener(Player.Listener listener) { listeners.remove(listener); }

    // Without a session there is no remote queue to load items into.
    @Override public void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) { }
    @Override public void setMediaItems(List<MediaItem> mediaItems, int startWindowIndex, long startPositionMs) { }
    @Override public void addMediaItems(int index, List<MediaItem> mediaItems) { }
    @Override public void moveMediaItems(int fromIndex, int toIndex, int newIndex) { }
    @Override public void removeMediaItems(int fromIndex, int toIndex) { }
    @Override public Commands getAvailableCommands() { return Commands.EMPTY; }
    @Override public void prepare() { }
    @Override public int getPlaybackState() { return STATE_IDLE; }
    @Override public int getPlaybackSuppressionReason() { return PLAYBACK_SUPPRESSION_REASON_NONE; }
    @Override public ExoPlaybackException getPlayerError() { return null; }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        for (Player.EventListener listener : listeners) {
            listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        }
    }

    @Override public boolean getPlayWhenReady() { return playWhenReady; }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) return;
        this.repeatMode = repeatMode;
        for (Player.EventListener listener : listeners) {
            listener.onRepeatModeChanged(repeatMode);
        }
    }

    @Override public int getRepeatMode() { return repeatMode; }
    @Override public void setShuffleModeEnabled(boolean shuffleModeEnabled) { }
    @Override public boolean getShuffleModeEnabled() { return false; }
    @Override public boolean isLoading() { return false; }
    @Override public void seekTo(int windowIndex, long positionMs) { }
    @Override public void setPlaybackParameters(PlaybackParameters playbackParameters) { }
    @Override public PlaybackParameters getPlaybackParameters() { return PlaybackParameters.DEFAULT; }
    @Override public void stop(boolean reset) { }
    /**
     * This stub only drops its listeners, whereas the real player also unregisters from the Cast
     * session manager and ends the current Cast session.
     */
    @Override public void release() { sessionAvailabilityListener = null; listeners.clear(); }
    @Override public TrackGroupArray getCurrentTrackGroups() { return TrackGroupArray.EMPTY; }
    @Override public TrackSelectionArray getCurrentTrackSelections() { return new TrackSelectionArray(); }
    @Override public List<Metadata> getCurrentStaticMetadata() { return Collections.emptyList(); }
    @Override public MediaMetadata getMediaMetadata() { return MediaMetadata.EMPTY; }
    @Override public Timeline getCurrentTimeline() { return Timeline.EMPTY; }
    @Override public int getCurrentPeriodIndex() { return 0; }
    @Override public int getCurrentWindowIndex() { return 0; }
    @Override public long getDuration() { return C.TIME_UNSET; }
    @Override public long getCurrentPosition() { return 0; }
    @Override public long getBufferedPosition() { return 0; }
    @Override public long getTotalBufferedDuration() { return 0; }
    @Override public boolean isPlayingAd() { return false; }
    @Override public int getCurrentAdGroupIndex() { return C.INDEX_UNSET; }
    @Override public int getCurrentAdIndexInAdGroup() { return C.INDEX_UNSET; }
    @Override public long getContentPosition() { return 0; }
    @Override public long getContentBufferedPosition() { return 0; }
    @Override public AudioAttributes getAudioAttributes() { return AudioAttributes.DEFAULT; }
    @Override public void setVolume(float audioVolume) { }
    @Override public float getVolume() { return 1f; }
    @Override public void clearVideoSurface() { }
    @Override public void clearVideoSurface(Surface surface) { }
    @Override public void setVideoSurface(Surface surface) { }
    @Override public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) { }
    @Override public void clearVideoSurfaceHolder(SurfaceHolder surfaceHolder) { }
    @Override public void setVideoSurfaceView(SurfaceView surfaceView) { }
    @Override public void clearVideoSurfaceView(SurfaceView surfaceView) { }
    @Override public void setVideoTextureView(TextureView textureView) { }
    @Override public void clearVideoTextureView(TextureView textureView) { }
    @Override public VideoSize getVideoSize() { return VideoSize.UNKNOWN; }
    @Override public List<Cue> getCurrentCues() { return Collections.emptyList(); }
    @Override public DeviceInfo getDeviceInfo() { return DeviceInfo.UNKNOWN; }
    @Override public int getDeviceVolume() { return 0; }
    @Override public boolean isDeviceMuted() { return false; }
    @Override public void setDeviceVolume(int volume) { }
    @Override public void increaseDeviceVolume() { }
    @Override public void decreaseDeviceVolume() { }
    @Override public void setDeviceMuted(boolean muted) { }
}
