/*
 * A single-method callback that receives the result of a request that succeeded.
 */
package com.global.guacamole.types

fun interface SuccessListener<T> {
    fun onRequestSuccess(result: T)
}
