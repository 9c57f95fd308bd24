/*
 * Casts each item to CatchUpStreamModel; an item of any other type throws ClassCastException.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.playback.streams.CatchUpStreamModel

import io.reactivex.functions.Function

object CatchUpStreamModelExtractor : Function<Any, CatchUpStreamModel> {
  override fun apply(it: Any): CatchUpStreamModel = it as CatchUpStreamModel
}
