/*
 * Three connectivity states: none, a non-Wi-Fi connection, or Wi-Fi.
 */
package com.global.core

enum class ConnectivityStatus {
    NO_CONNECTION, NON_WIFI, WIFI
}
