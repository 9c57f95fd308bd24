package com.global.guacamole.data.bff.config

/**
 * Builds Retrofit service interfaces against the BFF base URL.
 */
interface BffApiFactory {

    fun <T> create(service: Class<T>): T
}
