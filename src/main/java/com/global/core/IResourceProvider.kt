/*
 * Looks up strings, formatted strings, dimensions, integers and booleans by resource id, and
 * exposes their Context.
 */
package com.global.core

import android.content.Context

interface IResourceProvider {

    val context: Context

    fun getString(id: Int): String

    fun getString(id: Int, vararg formatArgs: Any): String

    fun getDimen(id: Int): Float

    fun getInteger(id: Int): Int

    fun getBool(id: Int): Boolean
}
