/*
 * Single-method callback for a tapped downloaded show; a lambda can implement it.
 */
package com.sylerio.guacamole.mydownloads.main.views

import com.sylerio.guacamole.mydownloads.models.DownloadedShow

fun interface MyDownloadsViewListener {
    fun onShowClicked(show: DownloadedShow)
}
