/*
 * A stream signalling a reached error limit; its items are untyped Any.
 */
package com.global.corecontracts.error.rx2

import io.reactivex.Observable

interface IErrorLimitReachedModel {

    val errorsLimitReachedObservable: Observable<Any>
}
