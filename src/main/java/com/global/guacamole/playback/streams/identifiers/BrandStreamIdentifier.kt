/*
 * Brand-station stream identifiers, live and My Radio, built on StreamIdentifier with the id
 * "brandName/stationId"; for example, brand name N and station 3 give "N/3". The static helpers
 * cast any StreamIdentifier to BrandStreamIdentifier to read its brand or station id, so they
 * throw ClassCastException on any other identifier. The matches checks test the stream type first,
 * and && short-circuits, so an identifier of another type returns false without being cast.
 */
package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.streams.StreamType
import java.io.Serializable

/**
 * A stream of one station of a brand; the id joins both, so two stations of a brand are two streams.
 */
open class BrandStreamIdentifier(streamType: StreamType, val brand: Brand, val stationId: Int) :
    StreamIdentifier<Serializable>(streamType, "${brand.name}/$stationId") {

    companion object {
        /** Throws ClassCastException unless the identifier names a brand. */
        @JvmStatic
        fun getBrand(streamIdentifier: StreamIdentifier<*>): Brand =
            (streamIdentifier as BrandStreamIdentifier).brand
    }
}

/**
 * Live stream of a brand's station. Equality uses the type and the id string, so two of these are
 * equal when the brand name and station id match.
 */
class LiveStreamIdentifier(brand: Brand, stationId: Int) :
    BrandStreamIdentifier(StreamType.LIVE, brand, stationId) {

    companion object {
        @JvmStatic
        fun getBrand(streamIdentifier: StreamIdentifier<*>): Brand = BrandStreamIdentifier.getBrand(streamIdentifier)

        @JvmStatic
        fun getStationId(streamIdentifier: StreamIdentifier<*>): Int =
            (streamIdentifier as BrandStreamIdentifier).stationId

        /**
         * Compares Brand objects with ==, that is with equals, rather than comparing the id
         * string.
         */
        @JvmStatic
        fun matches(streamIdentifier: StreamIdentifier<*>, brand: Brand): Boolean =
            streamIdentifier.streamType == StreamType.LIVE && getBrand(streamIdentifier) == brand

        /**
         * Ignores the brand, so the same station id under two brands matches both.
         */
        @JvmStatic
        fun matchesStation(streamIdentifier: StreamIdentifier<*>, stationId: Int): Boolean =
            streamIdentifier.streamType == StreamType.LIVE && getStationId(streamIdentifier) == stationId
    }
}

/**
 * Has the same brand and station as the live identifier but a different type, so a My Radio
 * identifier never equals a live one.
 */
class MyRadioStreamIdentifier(brand: Brand, stationId: Int) :
    BrandStreamIdentifier(StreamType.MYRADIO, brand, stationId) {

    companion object {
        @JvmStatic
        fun getBrand(streamIdentifier: StreamIdentifier<*>): Brand = BrandStreamIdentifier.getBrand(streamIdentifier)

        @JvmStatic
        fun getStationId(streamIdentifier: StreamIdentifier<*>): Int =
            (streamIdentifier as BrandStreamIdentifier).stationId

        @JvmStatic
        fun matches(streamIdentifier: StreamIdentifier<*>, brand: Brand): Boolean =
            streamIdentifier.streamType == StreamType.MYRADIO && getBrand(streamIdentifier) == brand
    }
}
