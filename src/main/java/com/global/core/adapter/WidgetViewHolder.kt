package com.global.core.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder of one widget row, made by its IWidgetAdapter.
 */
abstract class WidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
