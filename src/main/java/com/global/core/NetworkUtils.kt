/*
 * Decides whether the device has a usable network connection and picks the check by Android
 * version.
 */
package com.global.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import androidx.annotation.RequiresApi

object NetworkUtils {

    fun isNetworkAvailable(context: Context): Boolean {

        // A missing connectivity service counts as no network.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        return if (connectivityManager == null) false else isNetworkConnected(connectivityManager)

    }

    private fun isNetworkConnected(cm: ConnectivityManager): Boolean {

        // From Android M on, the active network's capabilities are checked; older versions use the
        // NetworkInfo connected flag.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) isNetworkConnectedMarshmallow(cm) else isNetworkConnectedPreMarshmallow(cm)

    }

    private fun isNetworkConnectedPreMarshmallow(cm: ConnectivityManager): Boolean {

        // Null when there is no active network, which gives false.
        val ni = cm.activeNetworkInfo

        return ni?.isConnected ?: false

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun isNetworkConnectedMarshmallow(cm: ConnectivityManager): Boolean {

        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)

        // Both flags are needed: a network that offers internet but has not passed the system's
        // validation, such as one behind a captive portal, reports false; no active network gives
        // null capabilities and false.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

    }
}
