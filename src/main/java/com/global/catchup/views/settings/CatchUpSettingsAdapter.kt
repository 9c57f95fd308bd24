/*
 * Feeds settings rows to a RecyclerView: each item's viewType selects a title holder for -1 or an
 * autodownload holder for any other value, and every autodownload holder shares the activity's
 * intent subject. The list is replaced as a whole, either by set or by updateAllAutodownloads,
 * which notifies only the first position.
 */
package com.global.catchup.views.settings

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.global.core.IResourceProvider

import io.reactivex.subjects.PublishSubject

class CatchUpSettingsAdapter(private val intentSubject: PublishSubject<CatchUpSettingsIntent>,
                             private val resourceProvider: IResourceProvider):
        RecyclerView.Adapter<SettingsViewHolder>() {
    private var items: List<SettingsItem> = emptyList()

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        // -1 marks a title row; any other view type is passed on as the brand index
        return if (viewType != -1) {
            AutodownloadsViewHolder(viewType, parent, resourceProvider, intentSubject)
        }
        else {
            TitleViewHolder(parent)
        }
    }

    fun set(items: List<SettingsItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun updateAllAutodownloads(items: List<SettingsItem>) {
        this.items = items
        // Only position 0 is notified; other rows keep their drawn content until they are rebound.
        notifyItemChanged(0)
    }
}
