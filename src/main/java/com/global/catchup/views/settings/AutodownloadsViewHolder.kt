/*
 * Binds one settings row to a switch: either the all-shows autodownload row, with its image card
 * hidden, or a show row with its image and title. Each switch click pushes a toggle intent,
 * carrying the switch's new state, onto the shared subject that the activity exposes as its intent
 * stream.
 */
package com.global.catchup.views.settings

import android.view.View
import android.view.ViewGroup
import android.widget.Switch

import androidx.cardview.widget.CardView

import com.global.catchup.R
import com.global.core.IResourceProvider
import com.global.core.view.universalimageview.UniversalImageView

import io.reactivex.subjects.PublishSubject

class AutodownloadsViewHolder(brandIndex: Int,
                              parent: ViewGroup,
                              resourceProvider: IResourceProvider,
                              private val intentSubject: PublishSubject<CatchUpSettingsIntent>) :
        SettingsViewHolder(parent, R.layout.row_settings_autodownloads, if (brandIndex >= 0) brandIndex else 0) {

    val allCatchUpText = resourceProvider.getString(R.string.catchup_settings_all_autodownloads)

    /**
     * Items of any other type leave the row as it was.
     */
    override fun bind(item: SettingsItem) {
        if (item is AllAutodownloadsItem) {
            itemView.findViewById<CardView>(R.id.card_image)!!.visibility = View.GONE
            itemView.findViewById<Switch>(R.id.autodownload_switch)!!.text = allCatchUpText
            itemView.findViewById<Switch>(R.id.autodownload_switch)!!.isChecked = item.autodownloadAll
            // The listener is replaced on every bind, so a reused holder reports the current item
            // and not an earlier one.
            itemView.findViewById<Switch>(R.id.autodownload_switch)!!.setOnClickListener {
                // Read inside the click, after the switch has flipped, so this is the new value.
                val isChecked = itemView.findViewById<Switch>(R.id.autodownload_switch)!!.isChecked
                intentSubject.onNext(CatchUpSettingsIntent.AllAutodownloadsToggled(isChecked))
            }
        }
        else if (item is ShowItem) {
            // Set back to visible because a reused holder may have hidden the card for the
            // all-shows row.
            itemView.findViewById<CardView>(R.id.card_image)!!.visibility = View.VISIBLE
            itemView.findViewById<UniversalImageView>(R.id.item_image)!!.setUrl(item.show.imageUrl)
            itemView.findViewById<Switch>(R.id.autodownload_switch)!!.text = item.show.title
            itemView.findViewById<Switch>(R.id.autodownload_switch)!!.isChecked = item.show.autoDownload
            itemView.findViewById<Switch>(R.id.autodownload_switch)!!.setOnClickListener {
                val isChecked = itemView.findViewById<Switch>(R.id.autodownload_switch)!!.isChecked
                intentSubject.onNext(CatchUpSettingsIntent.ShowAutodownloadToggled(item.show, isChecked))
            }
        }
    }
}
