/*
 * Exception carrying the download state that caused the failure.
 */
package com.global.core.download

import com.global.guacamole.download.DownloadState

data class DownloadException(val failedState: DownloadState) : Throwable()
