/*
 * Parcelable bundle of a track, how it should be started and its stream identifier, plus a start
 * position that defaults to -1. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.sylerio.audioservice.client.legacy

import android.os.Parcel
import android.os.Parcelable
import com.global.core.player.PlayerTrack
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import java.io.Serializable

class AudioPlayerData(
        val track: PlayerTrack,
        val playTrackType: PlayTrackType,
        val streamIdentifier: StreamIdentifier<Serializable>,
        val position: Long = DEFAULT_POSITION
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<PlayerTrack>(PlayerTrack::class.java.classLoader)!!,
            PlayTrackType.values()[parcel.readInt()],
            parcel.readSerializable() as StreamIdentifier<Serializable>,
            parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(track, flags)
        // Stored as an ordinal, so CROSSFADE is written as 1 and read back as values()[1];
        // reordering PlayTrackType would change how existing parcels decode.
        parcel.writeInt(playTrackType.ordinal)
        parcel.writeSerializable(streamIdentifier)
        parcel.writeLong(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioPlayerData> {
        const val DEFAULT_POSITION = -1L

        override fun createFromParcel(parcel: Parcel): AudioPlayerData {
            return AudioPlayerData(parcel)
        }

        override fun newArray(size: Int): Array<AudioPlayerData?> {
            return arrayOfNulls(size)
        }
    }
}
