/*
 * Builds SMS and dialer intents for a phone number and passes them to one private launcher that
 * only logs when no app can handle them. The number is placed into the URI exactly as given, with
 * no encoding.
 */
package com.sylerio.guacamole.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.global.guacamole.types.Logger

class TelephonyIntentDispatcher(private val context: Context) {

    private companion object {
        private val LOGGER = Logger.FACTORY.create(TelephonyIntentDispatcher::class.java)
    }

    /**
     * Unlike the other two methods, this one sets no FLAG_ACTIVITY_NEW_TASK. The message text goes
     * in the sms_body extra.
     */
    fun sendTextMessage(phoneNumber: String, content: String) {
        Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber")).apply {
            putExtra("sms_body", content)
        }.let { startActivity(it) }
    }

    fun sendTextMessage(phoneNumber: String) {
        Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.let { startActivity(it) }
    }

    /**
     * ACTION_DIAL only fills the number into the dialer. The user still has to place the call.
     */
    fun openDialer(phoneNumber: String) {
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.let { startActivity(it) }
    }

    private fun startActivity(intent: Intent) {
        // A null options bundle means default launch options. No handler is checked first, so a
        // missing app throws ActivityNotFoundException, which is only logged.
        try {
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            LOGGER.d("No app found to open $intent")
        }
    }

}
