/*
 * Wraps a network failure and classifies its cause as connectivity, data or unknown.
 */
package com.global.guacamole.types

import java.net.ConnectException
import java.net.UnknownHostException

import retrofit2.HttpException

class NetworkException(val throwable: Throwable) : Exception(throwable) {
    /**
     * Only the wrapped throwable's own type is checked, not its cause chain.
     */
    val kind =
        when {
            throwable is UnknownHostException -> Kind.CONNECTIVITY
            throwable is ConnectException -> Kind.CONNECTIVITY
            throwable is HttpException -> Kind.DATA
            else -> Kind.UNKNOWN
        }

    enum class Kind {
        CONNECTIVITY,
        DATA,
        UNKNOWN
    }
}
