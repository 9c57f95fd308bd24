/*
 * Shows a block item's flags in a layout holding live, breaking and exclusive cards. setFlags
 * hides all three cards, sorts the flags by FlagType declaration order, keeps the first
 * displayCount and reveals the matching card for each, setting its text and, for live, starting
 * the indicator animation when its drawable is an AnimatedVectorDrawable.
 */
package com.global.layout.views.page.item

import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView

import com.global.guacamole.types.Logger
import com.global.layout.R

object BlockItemFlags {

    val LOG = Logger.FACTORY.create(BlockItemFlags::class)

    fun setFlags(displayCount: Int, item: BlockItem, flagLayout: LinearLayoutCompat) {
        val liveBg = flagLayout.findViewById<CardView>(R.id.card_live_flag)
        val liveFlag = flagLayout.findViewById<TextView>(R.id.live_flag)
        val liveIndicator = flagLayout.findViewById<ImageView>(R.id.live_indicator)

        val breakingBg = flagLayout.findViewById<CardView>(R.id.card_breaking_flag)
        val breakingFlag = flagLayout.findViewById<TextView>(R.id.breaking_flag)

        val exclusiveBg = flagLayout.findViewById<CardView>(R.id.card_exclusive_flag)
        val exclusiveFlag = flagLayout.findViewById<TextView>(R.id.exclusive_flag)

        // Hiding every card first keeps a flag from an earlier bind of the same layout from
        // staying visible; the !! throws if any card is missing.
        liveBg!!.visibility = View.GONE
        breakingBg!!.visibility = View.GONE
        exclusiveBg!!.visibility = View.GONE

        // Enum sort uses ordinal, so UNKNOWN comes first and uses a slot without showing anything:
        // [EXCLUSIVE, UNKNOWN, LIVE] with displayCount 2 becomes [UNKNOWN, LIVE]. A duplicate flag
        // also takes a slot but shows one card.
        val flagsToDisplay = item.flags.sorted().take(displayCount)

        flagsToDisplay.forEach { flag ->
            when (flag) {
                FlagType.LIVE -> {
                    liveBg!!.visibility = View.VISIBLE
                    liveFlag!!.setText(R.string.broadcast_event_type_live)
                    (liveIndicator?.drawable as? AnimatedVectorDrawable)?.start()
                }
                FlagType.BREAKING_NEWS -> {
                    breakingBg!!.visibility = View.VISIBLE
                    breakingFlag!!.setText(R.string.broadcast_event_type_breaking)
                }
                FlagType.EXCLUSIVE -> {
                    exclusiveBg!!.visibility = View.VISIBLE
                    exclusiveFlag!!.setText(R.string.broadcast_event_type_exclusive)
                }
                FlagType.UNKNOWN -> {
                    LOG.d("Unknown FlagType")
                }
            }
        }
    }
}
