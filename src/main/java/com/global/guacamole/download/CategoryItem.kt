/*
 * Category name and slug paired with its navigation link.
 */
package com.global.guacamole.download

import com.global.guacamole.data.bff.navigation.Link

data class CategoryItem(val name: String,
                        val slug: String,
                        val link: Link
)
