/*
 * Routes play requests for live, catch-up, podcast, playlist, MyRadio and live-video streams to
 * one player model per stream identifier, and swaps which model is attached to the shared audio
 * player connection. Every play path ends in play(identifier, offset). That call fetches or
 * creates the model through the cached mapper, records the identifier, detaches the previous
 * model, attaches the new one and then starts playback. Pause, resume and skip go to the current
 * model, while stop and seeking go straight to the audio player. stopAudio and resumeAudio use the
 * playback stack to suspend a stream and later restore it, falling back to the empty model when
 * nothing is stacked.
 */
package com.sylerio.guacamole.playback.service.stream

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.preferences.IBrandPreferences
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.types.Mapper
import com.global.guacamole.utils.data.putIfAbsent
import com.sylerio.audioservice.service.utils.SkipActionHandler
import com.sylerio.guacamole.audio.PlaybackStack
import java.io.Serializable
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Encapsulates knowledge about IStreamPlayerModel implementations and hands over play requests
 */
@Singleton
open class StreamMultiplexer @Inject constructor(private val preferences: UserPreferences,
                                            private val audioPlayer: AudioPlayerConnection,
                                            private val createModel: (StreamIdentifier<Serializable>) -> IStreamPlayerModel,
                                            private val brandPreferences: IBrandPreferences,
                                            private val playbackStack: PlaybackStack
) : IStreamMultiplexer, SkipActionHandler {

    //---------------------------------------
    //  Miscellaneous
    //---------------------------------------
    companion object {
        /**
         * Used by seekBack, which clamps at zero.
         */
        const val SEEK_BACK_MS = 10000L
        /**
         * Used by seekForward, which clamps at the track duration.
         */
        const val SEEK_FORWARD_MS = 30000L
    }

    // Player models are created once per identifier and reused afterwards
    private val identifierToPlayerModelMapper : Mapper<StreamIdentifier<Serializable>, IStreamPlayerModel> by lazy {
        // Created on first use of the mapper and never cleared here, so every model built stays
        // held by this singleton.
        val streamPlayerModelMap = HashMap<StreamIdentifier<Serializable>, IStreamPlayerModel>()
        // Lookup uses the identifier's equals and hashCode, so two identifiers that compare equal
        // share one model.
        Mapper { identifier : StreamIdentifier<Serializable> ->
            streamPlayerModelMap.putIfAbsent(identifier,
                {createModel(identifier)})
        }
    }


    //---------------------------------------
    //  Current play state
    //---------------------------------------
    private var mCurrentStreamModel: IStreamPlayerModel = IStreamPlayerModel.EMPTY
    /**
     * Stays NONE until the first play, and stopAudio does nothing while its type is NONE.
     */
    private var mStreamIdentifier: StreamIdentifier<*> = StreamIdentifier.NONE


    // IStreamMultiplexer Methods
    //---------------------------------------
    override val streamIdentifier: StreamIdentifier<*>
        get() = mStreamIdentifier

    override val currentStreamModel: IStreamPlayerModel
        get() = mCurrentStreamModel

    /**
     * Order matters: the identifier is recorded and the model swapped in before play, so
     * mCurrentStreamModel is already the looked-up model when play runs.
     */
    override fun <T : Serializable> play(streamIdentifier: StreamIdentifier<T>, offsetMs: Long) {
        // The cast only widens the generic argument, which is erased at runtime, so it cannot fail
        // here.
        val streamPlayerModel : IStreamPlayerModel = identifierToPlayerModelMapper.map(@Suppress("UNCHECKED_CAST") (streamIdentifier as StreamIdentifier<Serializable>))
        mStreamIdentifier = streamIdentifier
        setStreamPlayerModel(streamPlayerModel)

        mCurrentStreamModel.play(streamIdentifier, offsetMs)

        if (streamIdentifier !is LiveVideoStreamIdentifier)
            // Only live video keeps the stack. When resumeAudio replays a popped identifier, this
            // also discards any remaining stacked entries.
            playbackStack.clear()
    }

    /**
     * Accepts only a PodcastStreamModel, since any other subtype makes the cast throw, and starts
     * at the offset stored in that model.
     */
    override fun play(streamModel: StreamModel<*>) {
        @Suppress("UNCHECKED_CAST")
        val podcastEpisodeId = GenericStreamIdentifier(streamModel as PodcastStreamModel)
        play(podcastEpisodeId, podcastEpisodeId.streamModel.model.offsetMs)
    }

   /**
    * The identity check avoids a detach and re-attach when the same identifier is played again. On
    * the first switch, the detached model is EMPTY.
    */
   private fun setStreamPlayerModel(model: IStreamPlayerModel) {
        if (mCurrentStreamModel === model)
            return

        // Detach old model from the player
        mCurrentStreamModel.detach()
        // Switch over to the new model
        mCurrentStreamModel = model
        // Attach new model to the player
        model.attach(audioPlayer)
    }

    override fun playPlaylist(playlistModel: PlaylistStreamModel) {
        play(PlaylistStreamIdentifier(playlistModel))
    }

    override fun playLiveVideo(brand: Brand, liveVideoUrl: String, liveVideoTitle: String, liveVideoThumbnail: String) {
        play(LiveVideoStreamIdentifier(brand, liveVideoUrl, liveVideoTitle, liveVideoThumbnail))
    }

    /**
     * Like the other live, catch-up and MyRadio paths, this records the brand as the last played
     * station. Podcast, playlist and live-video paths do not.
     */
    override fun playLive(brand: Brand) {
        preferences.lastPlayedStation.put(brand.name)
        play(LiveStreamIdentifier(brand, brandPreferences.getLocalizationId(brand).get()))
    }

    override fun playLive(brand: Brand, stationId: Int) {
        preferences.lastPlayedStation.put(brand.name)
        play(LiveStreamIdentifier(brand, stationId))
    }

    override fun playCatchUp(streamModel: CatchUpStreamModel, brand: Brand, offsetMs: Long) {
        preferences.lastPlayedStation.put(brand.name)
        play(GenericStreamIdentifier(streamModel), offsetMs)
    }

    override fun playMyRadio(brand: Brand, stationId: Int) {
        preferences.lastPlayedStation.put(brand.name)
        play(MyRadioStreamIdentifier(brand, stationId))
    }

    override fun resume() {
        currentStreamModel.resume()
    }

    override fun pause() {
        currentStreamModel.pause()
    }

    /**
     * Goes to the audio player rather than the model, so the current model stays attached and the
     * identifier is unchanged.
     */
    override fun stop() {
        audioPlayer.stop()
    }

    override fun skip() {
        // The flag is true only on the notification path below.
        currentStreamModel.skip(false)
    }

    override fun skipFromNotification() {
        currentStreamModel.skip(true)
    }

    override fun seekForward() {
        // Example: position 50,000 and duration 60,000 give min(60,000, 80,000) = 60,000.
        audioPlayer.seekTo(Math.min(audioPlayer.durationMs, audioPlayer.currentPositionMs + SEEK_FORWARD_MS))
    }

    override fun seekBack() {
        // Example: position 4,000 gives max(0, -6,000) = 0.
        audioPlayer.seekTo(Math.max(0, audioPlayer.currentPositionMs - SEEK_BACK_MS))
    }

    // Playback stack Methods
    //---------------------------------------
    override fun stopAudio() {
        if (streamIdentifier.streamType == StreamType.NONE) {
            return
        }
        // A stream is remembered only while it is playing or buffering, and only once, so repeated
        // stopAudio calls don't stack duplicates. A paused stream is stopped without being saved.
        val addToStack = (audioPlayer.isPlaying || audioPlayer.isBuffering) && !playbackStack.contains(streamIdentifier)

        if(addToStack) {
            playbackStack.push(streamIdentifier)
        }

        // Live and playlist streams are stopped, on-demand types are paused so their position is
        // kept, and any other type such as live video is stopped.
        when (streamIdentifier!!.streamType) {
            StreamType.LIVE, StreamType.PLAYLIST -> stop()

            StreamType.CATCH_UP, StreamType.MYRADIO, StreamType.PODCAST -> pause()

            else -> stop()
        }
    }

    override fun resumeAudio() {
        if (!playbackStack.isEmpty()) {
            // The identifier is replayed through single-argument play, so it starts from play's
            // default offset rather than a saved one.
            val streamIdentifier : StreamIdentifier<Serializable>? = playbackStack.pop() as StreamIdentifier<Serializable>?

            //MyRadio streams can be resumed
            if (streamIdentifier!!.streamType == StreamType.MYRADIO &&
                identifierToPlayerModelMapper.map(streamIdentifier) === mCurrentStreamModel) {
                // MyRadio continues in place while its model is still the current one; otherwise,
                // as for the other types, it is started again through play.
                resume()
            } else
                streamIdentifier.let { play(it) }
        } else {
            // With nothing stacked, the current model is detached and EMPTY takes its place.
            setEmptyStream()
        }

    }

    override fun seekTo(positionMs: Int) {
        // Widens the Int position to the Long the audio player expects.
        audioPlayer.seekTo(positionMs.toLong())
    }

    private fun setEmptyStream() {
        mCurrentStreamModel.detach()
        mCurrentStreamModel = IStreamPlayerModel.EMPTY
    }

}
