/*
 * A serializable value for one brand hub entry: its brand, id, name and logo image URL.
 */
package com.global.brandhub.hubitem

import com.global.guacamole.brand.Brand
import java.io.Serializable

data class BrandHubItem(
    val brand: Brand,
    val id: Int,
    val name: String,
    val logoImageUrl: String
) : Serializable
