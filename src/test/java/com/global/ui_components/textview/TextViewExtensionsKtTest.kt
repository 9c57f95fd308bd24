/*
 * Checks createClickableLinks on a TextView: each given phrase becomes a ClickableSpan over
 * exactly its text, and clicking a span runs the listener paired with that phrase. The spans are
 * sorted by start and clicked in reverse, so a listener tied to position rather than to the phrase
 * would show up as a wrong order.
 */
package com.global.ui_components.textview

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextViewExtensionsKtTest {

    @Test
    fun `each linked word gets a span that calls its own listener`() {
        val clicked = mutableListOf<String>()
        val textView = TextView(RuntimeEnvironment.getApplication())
        textView.text = "Read the terms and the privacy policy"

        textView.createClickableLinks(arrayOf(
            "terms" to View.OnClickListener { clicked += "terms" },
            "privacy policy" to View.OnClickListener { clicked += "privacy" }
        ))

        val text = textView.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
            .sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("terms", "privacy policy"),
            spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        spans.reversed().forEach { it.onClick(textView) }
        assertEquals(listOf("privacy", "terms"), clicked)
        // LinkMovementMethod is what routes touches on the text to the spans.
        assertTrue(textView.movementMethod is LinkMovementMethod)
    }
}
