/*
 * Shares a link through the Android chooser by sending a plain-text message that combines the
 * title and href.
 */
package com.global.sharecontent

import android.content.Context
import android.content.Intent

import com.global.corecontracts.share.IShareContent

class ShareContent(val context: Context) : IShareContent {

    override fun shareSeekableSmartLink(href: String, title: String, timestamp: Long) {
        openAndroidSharesheet(href, title)
    }

    override fun shareNonSeekableSmartLink(href: String, title: String) {
        TODO("Not yet implemented")
    }

    private fun openAndroidSharesheet(href : String, title : String){
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.resources.getString(R.string.check_out_this_episode,title, href))
        shareIntent.type = "text/plain"

        val chooser = Intent.createChooser(shareIntent, null).apply {
            // Starting an activity from a context that is not an activity needs the new-task flag.
            // The Koin module passes the application context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(chooser)
    }
}
