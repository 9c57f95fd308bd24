/*
 * Adds superscript and 0.6 relative-size spans over each st, nd, rd or th suffix the pattern
 * finds, writing into one shared builder. getFormattedText clears and refills that builder on
 * every call, so a returned result is overwritten by the next call.
 */
package com.global.ui_components.textview

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan

import java.util.regex.Matcher
import java.util.regex.Pattern

object SuperscriptFormatter {

    // Ordinal suffixes (st, nd, rd, th) that follow a number
    private const val SUPERSCRIPT_REGEX = "(?<=\\b\\d{0,10})(st|nd|rd|th)(?=\\b)"
    private const val PROPORTION = 0.6f

    private val PATTERN: Pattern = Pattern.compile(SUPERSCRIPT_REGEX)

    private val stringBuilder = SpannableStringBuilder()

    fun getFormattedText(text: CharSequence): SpannableStringBuilder {
        val matcher: Matcher = PATTERN.matcher(text)

        // Clearing drops both the previous text and its spans before the new copy is appended, so
        // no spans carry over from an earlier call.
        stringBuilder.clear()
        stringBuilder.append(text)

        while (matcher.find()) {
            createSuperscriptSpan(matcher.start(), matcher.end())
        }

        return stringBuilder
    }

    private fun createSuperscriptSpan(start: Int, end: Int): SpannableStringBuilder {
        val superscriptSpan = SuperscriptSpan()
        val relativeSizeSpan = RelativeSizeSpan(PROPORTION)

        // Exclusive flags keep text inserted at either edge of the suffix from taking on these
        // spans.
        stringBuilder.setSpan(superscriptSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(relativeSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return stringBuilder
    }
}
