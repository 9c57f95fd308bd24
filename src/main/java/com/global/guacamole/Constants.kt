package com.global.guacamole

object Constants {
    /** The item emitted by subjects that only signal that something happened. */
    @JvmField
    val NEXT = Any()

    /**
     * One shared no-op, for calls that require a callback.
     */
    @JvmField
    val EMPTY_RUNNABLE = Runnable { }
}
