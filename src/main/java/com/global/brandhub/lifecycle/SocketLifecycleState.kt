/*
 * Two singleton states, Started or Stopped, for the socket lifecycle.
 */
package com.global.brandhub.lifecycle

sealed class SocketLifecycleState {
    object Started : SocketLifecycleState()
    object Stopped : SocketLifecycleState()
}
