/*
 * Fetches a Nielsen id as a single value, loads user segments as a stream, and reports an event
 * for a gigyaUID.
 */
package com.global.core

import com.global.core.analytics.data.EventInfo
import com.global.guacamole.data.NielsenId
import com.global.guacamole.data.NielsenUserData

import io.reactivex.Observable
import io.reactivex.Single

interface NielsenProvider {
    fun getId(): Single<NielsenId>
    fun loadSegments(): Observable<NielsenUserData>
    fun report(event: EventInfo, gigyaUID: String)
}
