/*
 * Supplies the User-Agent string as a read-only property.
 */
package com.global.guacamole.utils.okhttp

interface UserAgentProvider {
    val userAgent: String
}
