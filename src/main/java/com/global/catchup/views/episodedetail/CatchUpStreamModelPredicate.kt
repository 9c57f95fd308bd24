/*
 * Returns true for CatchUpStreamModel instances, so a filter passes on only those items.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.playback.streams.CatchUpStreamModel

import io.reactivex.functions.Predicate

object CatchUpStreamModelPredicate : Predicate<Any> {
  override fun test(it: Any): Boolean = it is CatchUpStreamModel
}
