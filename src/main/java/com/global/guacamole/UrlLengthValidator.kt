package com.global.guacamole

import com.global.guacamole.types.Logger

class UrlLengthValidator(private val maxUrlLength: Int) {

    private companion object {
        private val LOG = Logger.create(UrlLengthValidator::class.java)
    }

    /**
     * Checks that the url passed in is not too long
     *
     * @param url The url to be checked
     * @return true if the url is valid, otherwise false
     */
    fun validate(url: String): Boolean {
        val length = url.length

        // A url exactly maxUrlLength long still passes; only a longer one fails, e.g. 2049 of
        // 2048.
        return if (length > maxUrlLength) {
            // Logs the full url even when rejected, so an overlong value can be seen in the debug
            // output.
            LOG.d("*******> URL Exceeds max URL length! ($length/$maxUrlLength): -> '$url'")
            false
        } else {
            LOG.d("URL length: ($length/$maxUrlLength) -> '$url'")
            true
        }
    }
}
