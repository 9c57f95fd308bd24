/*
 * A single-method check, usable as a lambda, for whether the network is available.
 */
package com.global.guacamole.utils

fun interface INetworkAvailabilityProvider {
    fun isNetworkAvailable(): Boolean
}
