/*
 * Carries one brand's display data as a serializable value: id, name, image, tag line, station,
 * config, optional sort order and theme names. It is built directly or from a ServiceDTO. It
 * orders by sortOrder and builds its BrandTheme from theme and subTheme on first use.
 */
package com.global.guacamole.data.services

import com.global.guacamole.data.services.BrandThemable.BrandTheme
import java.io.Serializable

data class BrandServiceDTO @JvmOverloads constructor(
    val id: Int = 0,
    val name: String = "",
    val imageUrl: String = "",
    val tagLine: String = "",
    val station: StationDTO = StationDTO(),
    val config: ServiceConfigDTO = ServiceConfigDTO(),
    val sortOrder: Int? = null,
    val theme: String = "",
    val subTheme: String = "",
    @Transient private var brandTheme: BrandTheme? = null
) : Serializable, BrandThemable, Comparable<BrandServiceDTO> {

    /**
     * Name, image and tag line are taken from the station, and the ServiceDTO's brandTheme()
     * result also preloads the cache.
     */
    constructor(serviceDTO: ServiceDTO) : this(
        serviceDTO.id,
        serviceDTO.station.name,
        serviceDTO.station.brandImage,
        serviceDTO.station.tagLine,
        serviceDTO.station,
        serviceDTO.config,
        serviceDTO.brandSortOrder,
        serviceDTO.brandTheme().name,
        serviceDTO.brandTheme().subThemeName,
        serviceDTO.brandTheme()
    )

    // Entries without a sort order come before those that have one
    override fun compareTo(other: BrandServiceDTO): Int {
        return when {
            // For example, null against 3 gives -1, and two nulls compare as equal.
            sortOrder == null -> if (other.sortOrder == null) 0 else -1
            other.sortOrder == null -> 1
            else -> sortOrder.compareTo(other.sortOrder)
        }
    }

    @Synchronized
    override fun brandTheme(): BrandTheme {
        // The cache is transient, so after deserialization it is null again and is rebuilt here;
        // synchronization keeps the check and the assignment together.
        if (brandTheme == null) {
            brandTheme = BrandTheme(theme, subTheme)
        }
        return brandTheme!!
    }

    // The cached brandTheme is left out so equality and hashing follow the data fields only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrandServiceDTO) return false
        return id == other.id && name == other.name && imageUrl == other.imageUrl &&
            tagLine == other.tagLine && station == other.station && config == other.config &&
            sortOrder == other.sortOrder && theme == other.theme && subTheme == other.subTheme
    }

    override fun hashCode(): Int =
        listOf(id, name, imageUrl, tagLine, station, config, sortOrder, theme, subTheme).hashCode()
}
