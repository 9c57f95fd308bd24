/*
 * Builds a same-type transformer given optional network-error and data-error actions.
 */
package com.global.corecontracts.error.rx

import rx.Observable
import rx.functions.Action1

interface IErrorHandler {

    fun <T> handleErrors(
        onNetworkError: Action1<Throwable>?,
        onDataError: Action1<Throwable>?
    ): Observable.Transformer<T, T>
}
