package com.global.settings.brand.views.adapter

import com.global.settings.brand.WebPageAsset
import com.global.settings.brand.views.IBrandSpecificSettingsView

/**
 * The brand settings list: the brand-specific row on top, then the legal links.
 */
interface IBrandSettingsAdapterView : IBrandSpecificSettingsView {
    /**
     * An empty list shows no legal links below the brand row.
     */
    fun setLegalLinks(legalLinkDTOs: List<WebPageAsset>)
}
