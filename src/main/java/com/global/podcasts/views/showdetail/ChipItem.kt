/*
 * Pairs a chip's display title, empty by default, with its navigation Link.
 */
package com.global.podcasts.views.showdetail

import com.global.guacamole.data.bff.navigation.Link

data class ChipItem(val title: String = "", val link: Link)
