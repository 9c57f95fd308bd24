package com.sylerio.guacamole.userconsent.initialisers

import android.content.Context

/**
 * Sets up one SDK at app start, as far as the user's consent allows.
 */
interface Initialiser {
    /**
     * Called with a Context because the SDKs set up here need one.
     */
    fun initialise(context: Context)
}
