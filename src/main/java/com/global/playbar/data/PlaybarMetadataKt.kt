/*
 * Defines the title text used by PlaybarMetadata.EMPTY_ERROR.
 */
package com.global.playbar.data

const val ERROR_MESSAGE = "No internet connection"
