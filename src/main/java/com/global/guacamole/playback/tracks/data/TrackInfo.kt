/*
 * Holds a track's display data and can be built from a DTO, from plain strings or with a
 * step-by-step builder. Image urls are IImageUrl objects, so equality and hashing compare them by
 * their width-0 string rather than by identity. isSkippable is carried along but takes no part in
 * equality.
 */
package com.global.guacamole.playback.tracks.data

import com.global.guacamole.data.tracks.TrackDetailsDTO
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.streams.StreamType

open class TrackInfo(

    override val source: StreamType?,
    override val title: String?,
    override val artist: String?,
    override var imageUrl: IImageUrl?,
    override var imageThumbnailUrl: IImageUrl?,
    override val isSkippable: Boolean,
    override val trackType: TrackType

) : ITrackInfo {

    /**
     * Each image lambda captures the DTO and rereads its field on every call, ignoring the width;
     * both image objects are always non-null here.
     */
    constructor(
        source: StreamType?,
        trackDetailsDTO: TrackDetailsDTO,
        isSkippable: Boolean,
        trackType: TrackType
    ) : this(
        source,
        trackDetailsDTO.title,
        trackDetailsDTO.artist,
        IImageUrl { trackDetailsDTO.imageUrl },
        IImageUrl { trackDetailsDTO.imageThumbnailUrl },
        isSkippable,
        trackType
    )

    /**
     * A null url string gives a null IImageUrl rather than an empty one, so absent and empty
     * images stay distinct; a non-null url is returned for every width.
     */
    constructor(
        source: StreamType?,
        title: String?,
        artist: String?,
        @Suppress("SpellCheckingInspection") imageUrl: String?,
        @Suppress("SpellCheckingInspection") imageThumbnailUrl: String?,
        isSkippable: Boolean,
        trackType: TrackType
    ) : this(
        source,
        title,
        artist,
        imageUrl?.let { IImageUrl { _ -> imageUrl } },
        imageThumbnailUrl?.let { IImageUrl { _ -> imageThumbnailUrl } },
        isSkippable,
        trackType
    )

    // A title-and-image entry (a playlist's station card): one image serves both sizes.
    constructor(source: StreamType?, title: String?, image: String) :
        this(source, title, "", image, image, false, TrackType.SONG)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses is, so an instance of a TrackInfo subclass can equal a TrackInfo with the same
        // fields.
        if (other !is TrackInfo) return false

        if (source != other.source) return false
        if (title != other.title) return false
        if (artist != other.artist) return false
        // Compares the width-0 strings, so a DTO-built and a string-built TrackInfo with the same
        // urls are equal.
        if (!IImageUrl.EQUALS(imageUrl, other.imageUrl)) return false
        if (!IImageUrl.EQUALS(imageThumbnailUrl, other.imageThumbnailUrl)) return false
        if (trackType != other.trackType) return false

        return true
    }

    /**
     * Hashes what equals compares: the image urls by their width-0 string, and not isSkippable.
     */
    override fun hashCode(): Int {
        var result = source?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (artist?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.getImageUrl(0)?.hashCode() ?: 0)
        result = 31 * result + (imageThumbnailUrl?.getImageUrl(0)?.hashCode() ?: 0)
        result = 31 * result + trackType.hashCode()
        return result
    }

    /**
     * Starts with no source, title, artist or images, not skippable, and type UNKNOWN; setters
     * take only non-null values, so a field cannot be cleared once it is set.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    class TrackInfoBuilder {

        private var source: StreamType? = null
        private var title: String? = null
        private var artist: String? = null
        private var imageUrl: IImageUrl? = null
        private var imageThumbnailUrl: IImageUrl? = null
        private var isSkippable = false
        private var trackType: TrackType = TrackType.UNKNOWN

        fun source(source: StreamType) = apply { this.source = source }

        fun title(title: String) = apply { this.title = title }

        fun artist(artist: String) = apply { this.artist = artist }

        fun imageUrl(imageUrl: IImageUrl) = apply { this.imageUrl = imageUrl }

        fun imageThumbnailUrl(imageThumbnailUrl: IImageUrl) =
            apply { this.imageThumbnailUrl = imageThumbnailUrl }

        fun isSkippable(isSkippable: Boolean) = apply { this.isSkippable = isSkippable }

        fun trackType(trackType: TrackType) = apply { this.trackType = trackType }

        /**
         * Each call makes a new TrackInfo from the current values, passing the same IImageUrl
         * references.
         */
        fun build(): TrackInfo {
            return TrackInfo(source, title, artist, imageUrl, imageThumbnailUrl, isSkippable, trackType)
        }

        /**
         * Image fields print through the objects' own toString, not by calling getImageUrl.
         */
        override fun toString(): String {
            return "TrackInfo.TrackInfoBuilder(source=$source, title=$title, artist=$artist, imageUrl=$imageUrl, imageThumbnailUrl=$imageThumbnailUrl, isSkippable=$isSkippable, trackType=$trackType)"
        }
    }


    companion object {

        @JvmField
        val EMPTY = TrackInfo(
            source = null,
            title = "",
            artist = "",
            imageUrl = IImageUrl { "" },
            imageThumbnailUrl = IImageUrl { "" },
            isSkippable = false,
            trackType = TrackType.UNKNOWN
        )

        @Suppress("unused", "DEPRECATION")
        @JvmStatic
        fun builder(): TrackInfoBuilder {
            return TrackInfo.TrackInfoBuilder()
        }
    }
}
