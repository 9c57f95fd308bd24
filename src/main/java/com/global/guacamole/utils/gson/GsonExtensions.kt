/*
 * A reified fromJson that captures the full generic target type through TypeToken.
 */
package com.global.guacamole.utils.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified R> Gson.fromJson(json: String): R = this.fromJson(json, object : TypeToken<R>() {}.type)
