/*
 * Wraps a HeadPhoneUnpluggedReceiver for the given context as an Observable of Unit events.
 */
package com.sylerio.audioservice.service.utils

import android.content.Context
import io.reactivex.Observable

fun headphoneUnplugged(context: Context): Observable<Unit> = HeadPhoneUnpluggedReceiver(context)
