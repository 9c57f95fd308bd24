/*
 * Callback that receives a single item of type T.
 */
package com.sylerio.guacamole.types

interface OnItemClickListener<T> {
    fun onItemClick(item: T)
}
