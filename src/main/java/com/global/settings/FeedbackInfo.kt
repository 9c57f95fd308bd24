/*
 * Builds an email chooser for feedback, prefilled with the stored recipient, subject and footer
 * text.
 */
package com.global.settings

import android.content.Context
import android.content.Intent
import android.net.Uri

data class FeedbackInfo(
    private val recipient: String,
    private val subject: String,
    private val footer: String
) {
    /**
     * The mailto Uri with ACTION_SENDTO targets email apps, and the chooser title comes from
     * context.
     */
    fun asIntent(context: Context): Intent = Intent(
        Intent.ACTION_SENDTO,
        Uri.fromParts("mailto", recipient, null)
    ).apply {
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, footer)
    }.let { Intent.createChooser(it, context.getString(R.string.feedback)) }
}
