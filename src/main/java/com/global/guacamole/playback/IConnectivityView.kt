/*
 * A view that is told whether the device has a connection.
 */
package com.global.guacamole.playback

import com.global.guacamole.mvp.IView

interface IConnectivityView : IView {
    fun setConnectivity(isConnected: Boolean)
}
