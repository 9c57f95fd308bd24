/*
 * Data for the show detail header row; id, description and transition name default to empty
 * strings.
 */
package com.global.podcasts.views.showdetail

data class ShowHeaderItem(
    val id: String = "",
    val title: String,
    val author: String,
    val description: String = "",
    val imageUrl: String,
    val imageTransitionName: String = ""
) : ShowAdapterItem(0)
