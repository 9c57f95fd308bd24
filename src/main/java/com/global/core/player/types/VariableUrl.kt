package com.global.core.player.types

/**
 * A URL that may change while it is being read; readers see the latest value set.
 */
class VariableUrl {
    /**
     * Volatile makes a set on one thread visible to gets on others. The value is null until the
     * first set.
     */
    @Volatile
    private var url: String? = null

    fun set(value: String) {
        url = value
    }

    fun get(): String? = url
}
