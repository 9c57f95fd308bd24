/*
 * Wraps a Nielsen id string, which counts as valid only when non-empty, so the default is never
 * valid.
 */
package com.global.guacamole.data

data class NielsenId(val id: String = "") {

    fun isValid() = id.isNotEmpty()
}
