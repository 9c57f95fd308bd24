/*
 * readStreamToString decodes as UTF-8 and copyStream copies every byte; neither closes its
 * streams.
 */
package com.global.core

import java.io.InputStream
import java.io.OutputStream

object IOStreamUtils {
    @JvmStatic
    fun readStreamToString(input: InputStream): String = input.bufferedReader().readText()

    @JvmStatic
    fun copyStream(input: InputStream, output: OutputStream) {
        input.copyTo(output)
    }
}
