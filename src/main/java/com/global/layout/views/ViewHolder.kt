/*
 * Inflates the given layout against the parent without attaching it, leaving RecyclerView to
 * attach the row; subclasses then fill it through bind.
 */
package com.global.layout.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.global.layout.views.page.item.BaseItem

abstract class ViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutRes: Int
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
) {

    abstract fun bind(item: BaseItem)
}
