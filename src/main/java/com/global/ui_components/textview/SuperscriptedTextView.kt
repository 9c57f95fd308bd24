/*
 * Routes every text set on this view through SuperscriptFormatter so ordinal suffixes are shown
 * raised and smaller, and null text becomes empty.
 */
package com.global.ui_components.textview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

@Suppress("CustomView")
class SuperscriptedTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(SuperscriptFormatter.getFormattedText(text ?: ""), type)
    }
}
