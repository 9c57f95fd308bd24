/*
 * Reports whether a date has expired: true when it is at or before the current time.
 */
package com.global.catchup.views.episodedetail

import io.reactivex.functions.Function
import java.util.Date

internal object HasExpiredMapper : Function<Date, Boolean> {
    override fun apply(it: Date): Boolean {
        return !it.after(Date())
    }
}
