/*
 * Shows up to a given number of flag cards in a flag row. Every card is hidden first, so a
 * recycled row drops the previous item's flags. The item's flags are then sorted by declaration
 * order, cut to the count, and each matching card is shown with its label. The live card also
 * starts its indicator if that indicator is animated.
 */
package com.global.layout.views.carousel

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

    fun setFlags(displayCount: Int, item: ShowItem, flagLayout: LinearLayoutCompat) {
        val cardViewLive = flagLayout.findViewById<CardView>(R.id.card_live_flag)
        val textViewLive = flagLayout.findViewById<TextView>(R.id.live_flag)
        val liveIcon = flagLayout.findViewById<ImageView>(R.id.live_indicator)
        val cardViewBreaking = flagLayout.findViewById<CardView>(R.id.card_breaking_flag)
        val textViewBreaking = flagLayout.findViewById<TextView>(R.id.breaking_flag)
        val cardViewExclusive = flagLayout.findViewById<CardView>(R.id.card_exclusive_flag)
        val textViewExclusive = flagLayout.findViewById<TextView>(R.id.exclusive_flag)

        // All three cards must exist in flagLayout, or these assertions throw.
        cardViewLive!!.visibility = View.GONE
        cardViewBreaking!!.visibility = View.GONE
        cardViewExclusive!!.visibility = View.GONE

        // Flags sort in declaration order: unknown, live, breaking, exclusive
        item.flags.sorted().take(displayCount).map { flagType ->
            when (flagType) {
                FlagType.LIVE -> {
                    cardViewLive!!.visibility = View.VISIBLE
                    textViewLive!!.setText(R.string.broadcast_event_type_live)
                    // The indicator animates only when its drawable is an AnimatedVectorDrawable;
                    // any other drawable stays static.
                    liveIcon?.let {
                        ((it.drawable as? AnimatedVectorDrawable)?.apply { start() })
                    }
                }
                FlagType.BREAKING_NEWS -> {
                    cardViewBreaking!!.visibility = View.VISIBLE
                    textViewBreaking!!.setText(R.string.broadcast_event_type_breaking)
                }
                FlagType.EXCLUSIVE -> {
                    cardViewExclusive!!.visibility = View.VISIBLE
                    textViewExclusive!!.setText(R.string.broadcast_event_type_exclusive)
                }
                // UNKNOWN sorts first and uses up a slot, so flags [EXCLUSIVE, UNKNOWN, LIVE] with
                // a count of 2 show only LIVE.
                FlagType.UNKNOWN -> LOG.d("Unknown FlagType")
            }
        }
    }
}
