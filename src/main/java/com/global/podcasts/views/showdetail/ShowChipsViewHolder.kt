/*
 * View holder for the row of filter chips. Each bind rebuilds the chip group from a ChipListItem.
 * Every chip tap is sent, as that chip's ChipItem, into the chipsClicks subject that the adapter
 * shares, and items that are not a ChipListItem are ignored.
 */
package com.global.podcasts.views.showdetail

import android.view.LayoutInflater
import android.view.ViewGroup

import com.global.podcasts.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.subjects.PublishSubject

class ShowChipsViewHolder(
    parent: ViewGroup,
    private val chipsClicks: PublishSubject<ChipItem>
) : ShowViewHolder(parent, R.layout.view_show_detail_chips) {

    override fun <T : ShowAdapterItem> bind(item: T) {
        if (item is ChipListItem) {
            with(itemView) {
                // Holders are reused by the RecyclerView, so without this clear, chips from an
                // earlier bind would pile up.
                findViewById<ChipGroup>(R.id.chips_group)!!.removeAllViews()
                item.chipsList.forEach {
                    // With attachToRoot false, the chip gets the group's layout params but is only
                    // added by the addView call below.
                    val chip = LayoutInflater.from(itemView.context).inflate(
                        R.layout.chip_item,
                        findViewById(R.id.chips_group),
                        false
                    ) as Chip
                    chip.text = it.title
                    // Each tap is mapped to this chip's own ChipItem before it reaches the shared
                    // subject.
                    chip.clicks().map { _ -> it }.subscribe(chipsClicks)
                    findViewById<ChipGroup>(R.id.chips_group)!!.addView(chip)
                }
            }
        }
    }
}
