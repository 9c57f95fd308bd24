package com.global.podcasts.views.showdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the show detail list, inflated from its own layout; items of another type are ignored
 * by bind.
 */
abstract class ShowViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * T is chosen at each call site, so a holder cannot assume it matches its own row type.
     */
    abstract fun <T : ShowAdapterItem> bind(item: T)
}
