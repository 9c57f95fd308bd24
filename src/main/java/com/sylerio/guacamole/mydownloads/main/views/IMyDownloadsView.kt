/*
 * Defines what the downloads screen must offer its presenter: listener registration, filling the
 * list of downloaded shows, toggling an empty-state screen and opening the downloads of one show.
 */
package com.sylerio.guacamole.mydownloads.main.views

import com.global.guacamole.brand.Brand
import com.global.guacamole.mvp.IListenableView
import com.global.guacamole.mvp.IView
import com.sylerio.guacamole.mydownloads.models.DownloadedShow

interface IMyDownloadsView : IView, IListenableView<MyDownloadsViewListener> {

    fun setDownloadedShows(shows: List<DownloadedShow>)

    fun setVisibilityOfEmptyScreen(visibility: Boolean)

    fun showMyDownloads(
        brand: Brand,
        stationName: String,
        showId: String,
        title: String,
        imageUrl: String
    )
}
