/*
 * Shares a smart link by href and title; the seekable variant adds a timestamp.
 */
package com.global.corecontracts.share

interface IShareContent {
    fun shareNonSeekableSmartLink(href: String, title: String)
    fun shareSeekableSmartLink(href: String, title: String, timestamp:Long)
}
