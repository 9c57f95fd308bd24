/*
 * Declares one contract: a stream of Boolean values for obit mode.
 */
package com.global.myradio.models

import io.reactivex.Observable

interface IObitModeModel {
  val obitModeObservable: Observable<Boolean>
}
