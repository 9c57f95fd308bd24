package com.global.ui_components.textview

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.global.ui_components.R

/**
 * Convert TextView into one or multiple clickable links.
 *
 * For example, a text can have separate links
 * on several of its words.
 *
 * @receiver TextView to convert into clickable links.
 * @param links Pairs of <linkedWord, OnClickListener>.
 * @param withUnderline If link should be underlined.
 * @param colorResId ColorRes id for link color.
 * @param pressedColorResId ColorRes id for link color when pressed.
 */
fun TextView.createClickableLinks(
    links: Array<Pair<String, View.OnClickListener>>,
    withUnderline: Boolean = true,
    colorResId: Int = R.color.color_accent_text_selector,
    pressedColorResId: Int = R.color.transparent_black_percent_38
) {
    val context = this.context
    val spannable = SpannableString(this.text)
    var startIndexOfLink = -1
    // Transparent highlight stops the default tap background; pressed state is shown by the colour
    // swap in updateDrawState instead.
    this.highlightColor = Color.TRANSPARENT

    for (link: Pair<String, View.OnClickListener> in links) {
        val clickableSpan =
            object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    val textColor =
                        if (this@createClickableLinks.isPressed) pressedColorResId else colorResId
                    textPaint.color = context.getColor(textColor)
                    textPaint.isUnderlineText = withUnderline
                    this@createClickableLinks.invalidate()
                }

                override fun onClick(widget: View) {
                    link.second.onClick(widget)
                    widget.invalidate()
                }
            }

        // Each search starts one past the previous match, so links must be listed in text order,
        // and repeated words map to successive occurrences. If a word is not found, the index is
        // -1 and that link is skipped without a span.
        val foundIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        if (foundIndexOfLink < 0) continue
        startIndexOfLink = foundIndexOfLink

        spannable.setSpan(
            /* what = */
            clickableSpan,
            /* start = */
            startIndexOfLink,
            /* end = */
            startIndexOfLink + link.first.length,
            /* flags = */
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Without LinkMovementMethod, ClickableSpan taps are not delivered.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannable, TextView.BufferType.SPANNABLE)
}
