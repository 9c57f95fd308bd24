/*
 * Answers IResourceProvider lookups by resource id from an injected Android Context, as one shared
 * instance.
 */
package com.sylerio.guacamole.utils

import android.content.Context
import com.global.core.IResourceProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResourceProvider
@Inject
constructor() : IResourceProvider {

    // Field-injected after the empty constructor, so every getter throws
    // UninitializedPropertyAccessException if it is called before injection.
    @Inject
    override lateinit var context: Context

    override fun getString(id: Int): String {
        return context.getString(id)
    }

    override fun getString(id: Int, vararg formatArgs: Any): String {
        return context.getString(id, *formatArgs)
    }

    override fun getInteger(id: Int): Int {
        return context.resources.getInteger(id)
    }

    override fun getBool(id: Int): Boolean {
        return context.resources.getBoolean(id)
    }

    override fun getDimen(id: Int): Float {
        return context.resources.getDimension(id)
    }
}
