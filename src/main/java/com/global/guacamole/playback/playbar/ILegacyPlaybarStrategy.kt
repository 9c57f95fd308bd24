/*
 * Exposes the legacy playbar's metadata as a stream, in both RxJava 1 and RxJava 2 forms.
 */
package com.global.guacamole.playback.playbar

import rx.Observable

interface ILegacyPlaybarStrategy {
    @Deprecated("Use getMetadata2()")
    fun getMetadata(): Observable<LegacyPlaybarMetadata>

    fun getMetadata2(): io.reactivex.Observable<LegacyPlaybarMetadata>
}
