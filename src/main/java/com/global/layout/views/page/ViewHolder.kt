/*
 * Base holder that inflates the given layout against the parent without attaching it; subclasses
 * fill the view in bind.
 */
package com.global.layout.views.page

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class ViewHolder(parent: ViewGroup, @LayoutRes layout: Int)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    abstract fun bind(item: BaseItem)
}
