package com.global.guacamole.ui

/**
 * A screen that handles the back press itself; false lets the host do its default.
 */
interface OnBackListener {
    /**
     * True means the press was consumed and the host does nothing more.
     */
    fun onBackPressed(): Boolean
}
