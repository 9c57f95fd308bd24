/*
 * Screen contract for brand settings: the adapter rows, plus navigation to location changes,
 * sign-in and legal pages, and a full-screen error state that hideErrorPage clears.
 */
package com.global.settings.brand.views

import com.global.corecontracts.error.IFullscreenErrorView
import com.global.guacamole.mvp.IListenableView
import com.global.settings.brand.WebPageAsset
import com.global.settings.brand.views.adapter.IBrandSettingsAdapterView

interface IBrandSettingsView : IBrandSettingsAdapterView, IListenableView<BrandSettingsViewListener>, IFullscreenErrorView {
    fun showChangeLocations()

    /**
     * runOnSuccess runs only once the user has signed in.
     */
    fun showSignIn(runOnSuccess: Runnable)

    fun showLegalLink(link: WebPageAsset)

    fun hideErrorPage()
}
