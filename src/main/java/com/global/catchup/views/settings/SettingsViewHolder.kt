/*
 * Base row holder that inflates its layout through an inflater themed for one brand, so a row can
 * take that brand's look. Subclasses fill the row in bind.
 */
package com.global.catchup.views.settings

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.global.configuration.style.BrandThemeResolver
import com.global.core.ContextUtils
import com.global.guacamole.brand.Brand

/**
 * brand is an index into Brand.values(), and the default 0 picks the first entry. An index outside
 * that array throws during construction.
 */
abstract class SettingsViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int, brand: Int = 0)
    : RecyclerView.ViewHolder(
    ContextUtils.createThemedLayoutInflater(
        parent.context,
        LayoutInflater.from(parent.context),
        BrandThemeResolver.getTheme(Brand.values()[brand])
    ).inflate(layoutId, parent, false)
) {
    abstract fun bind(item: SettingsItem)
}
