/*
 * Maps any Throwable to SeekInfo.EMPTY, whatever the error's type, so a failed seek source yields
 * an empty value.
 */
package com.global.playbar.expanded

import com.global.playbar.playback.SeekInfo
import io.reactivex.functions.Function

internal object SeekInfoErrorFallback : Function<Throwable, SeekInfo> {

    override fun apply(it: Throwable) = SeekInfo.EMPTY

}
