/*
 * Serialises a Firebase instance ID token and a fixed type into JSON once, at construction, to use
 * as the QR message.
 */
package com.global.settings.qrcode.data

import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson

class NachoConfigDTO : QRCodeData {

    private var token: String? = null
    private val type: String = "android"

    @Synchronized
    private fun toJson(): String {
        if (token == null) token = FirebaseInstanceId.getInstance().token
        return Gson().toJson(this)
    }

    /**
     * Declared after token and type so both are set before toJson runs. The message backing field
     * is still null at that point, so Gson's default skipping of nulls leaves it out, and a null
     * token is left out the same way.
     */
    override val message = toJson()
}
