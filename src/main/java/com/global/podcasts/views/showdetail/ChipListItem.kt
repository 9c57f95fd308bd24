/*
 * Show adapter row holding a mutable list of chips, built with the value 1 for ShowAdapterItem.
 */
package com.global.podcasts.views.showdetail

data class ChipListItem(val chipsList: MutableList<ChipItem> = mutableListOf()) : ShowAdapterItem(1)
