/*
 * Adapter for the brand settings list: row 0 is the brand-specific settings row, and each later
 * row is one legal link. setLegalLinks puts a placeholder item at the front so positions line up
 * with the rows. The adapter's setters forward to whichever settings row holder was created last,
 * or to NO_OP before that. The listener list is shared by reference with every holder.
 */
package com.global.settings.brand.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvp.IListenableView
import com.global.guacamole.types.Mapper
import com.global.layout.views.RecyclerListAdapter
import com.global.settings.R
import com.global.settings.brand.WebPageAsset
import com.global.settings.brand.views.BrandSettingsViewListener
import com.global.settings.brand.views.IBrandSpecificSettingsView
import com.global.settings.brand.views.LegalLinkViewHolder
import java.util.LinkedList

class BrandSettingsAdapter : RecyclerListAdapter<BrandSettingsAdapter.ViewHolder, WebPageAsset>(), IBrandSettingsAdapterView, IListenableView<BrandSettingsViewListener> {
    /**
     * Holders get this same list object, so listeners added or removed later also reach rows that
     * already exist.
     */
    private val listeners = LinkedList<BrandSettingsViewListener>()
    /**
     * Stays NO_OP until RecyclerView first creates the row-0 holder, so setter calls made before
     * then have no effect.
     */
    private var brandSpecificSettingsView: IBrandSpecificSettingsView = IBrandSpecificSettingsView.NO_OP

    override fun addListener(listener: BrandSettingsViewListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: BrandSettingsViewListener) {
        listeners.remove(listener)
    }

    /**
     * Both row types inflate with attachToRoot false, because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ViewHolder {
        val mapper = object : Mapper<Int, View> {
            override fun map(layoutId: Int): View {
                return LayoutInflater.from(container.context).inflate(layoutId, container, false)
            }
        }

        return if (viewType == FIRST) {
            getBrandSpecificSettingsViewHolder(mapper)
        } else {
            val view = mapper.map(R.layout.legal_row)
            LegalLinkViewHolder(view, listeners)
        }
    }

    /**
     * Position 0 binds WebPageAsset.EMPTY to the settings row, whose bind does not use the item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val link = get(position)
        holder.bind(link)
    }

    /**
     * Copies the input, so the caller's list is left as it was. For example, 3 links become 4
     * items, with the links at positions 1 to 3.
     */
    override fun setLegalLinks(legalLinkDTOs: List<WebPageAsset>) {
        val list = legalLinkDTOs.toMutableList()
        // Placeholder item for the brand specific settings row at the top
        list.add(0, WebPageAsset.EMPTY)
        set(list)
    }

    /**
     * Listeners are told the row is ready before it is bound. They can then push state through the
     * adapter's setters, which now reach the real row.
     */
    private fun getBrandSpecificSettingsViewHolder(mapper: Mapper<Int, View>): ViewHolder {
        brandSpecificSettingsView = BrandSpecificSettingsViewHolder(mapper.map(R.layout.brand_specific_settings), listeners)
        for (listener in listeners) {
            listener.onBrandSpecificSettingsReady()
        }
        // The cast holds because the value just assigned is a BrandSpecificSettingsViewHolder,
        // which extends ViewHolder.
        return brandSpecificSettingsView as ViewHolder
    }

    override fun setHdAudioEnabled(enabled: Boolean) {
        brandSpecificSettingsView.setHdAudioEnabled(enabled)
    }

    override fun setChangeLocationOptionVisibility(visible: Boolean, brand: Brand) {
        brandSpecificSettingsView.setChangeLocationOptionVisibility(visible, brand)
    }

    override fun setSettingsTitle(brand: Brand) {
        brandSpecificSettingsView.setSettingsTitle(brand)
    }

    override fun setPushNotificationSetting(enabled: Boolean) {
        brandSpecificSettingsView.setPushNotificationSetting(enabled)
    }

    override fun setHdAudioOptionVisibility(visible: Boolean) {
        brandSpecificSettingsView.setHdAudioOptionVisibility(visible)
    }

    /**
     * Row 0 is always the settings row, even if the item list holds only the placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            FIRST
        } else LINK
    }

    /**
     * Base holder that gives every row type the adapter's shared listener list. By default bind
     * does nothing.
     */
    abstract class ViewHolder(itemView: View, val listeners: List<BrandSettingsViewListener>) : RecyclerView.ViewHolder(itemView) {

        open fun bind(item: WebPageAsset) {}	}

    companion object {
        private const val FIRST = 1
        private const val LINK = 2
    }
}
