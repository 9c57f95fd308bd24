/*
 * Builds a one-block page from inline JSON with Gson, maps it with mapToBlock, and binds both of
 * its social items in turn to a single SocialItemViewHolder. The first item has a colour, so its
 * button must use that colour in the pressed state. The second item has none, and binding it must
 * still show its title. Binding twice to the same holder also checks that a second bind works
 * after the first.
 */
package com.global.layout.views.page.block.social.item

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import com.global.guacamole.data.bff.layout.PageDTO
import com.global.layout.R
import com.global.layout.views.page.block.mapToBlock
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.sylerio.guacamole.AppRun
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocialItemViewHolderTest : AppRun() {

    @Test
    fun `a social button takes its item's colour when pressed, and an item without a colour still shows`() {
        val main = start()
        // The phone item leaves out "color" on purpose; it is the item bound second.
        val items = Gson().fromJson("""{"items": [{"type": "social", "slug": "follow", "title": "Follow us", "items": [
            {"id": "x", "title": "X", "color": "#112233", "slug": "twitter", "link": {"href": "https://x.com", "type": "external"}},
            {"id": "p", "title": "Phone", "slug": "phone", "link": {"href": "tel:0", "type": "external"}}]}]}""", PageDTO::class.java)
            .pages.single().let { it.mapToBlock(0, it.styles) }.items
        val holder = SocialItemViewHolder(FrameLayout(main), PublishSubject.create())

        holder.bind(items[0])
        val pressed = holder.itemView.findViewById<MaterialButton>(R.id.social_button)!!.backgroundTintList!!
            .getColorForState(intArrayOf(android.R.attr.state_pressed), 0)
        assertEquals(Color.parseColor("#112233"), pressed)

        holder.bind(items[1])
        assertEquals("Phone", holder.itemView.findViewById<TextView>(R.id.title)!!.text.toString())
    }
}
