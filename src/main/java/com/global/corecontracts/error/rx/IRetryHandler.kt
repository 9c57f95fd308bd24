/*
 * Has the shape retryWhen takes: errors in, resubscription signals out.
 */
package com.global.corecontracts.error.rx

import rx.Observable
import rx.functions.Func1

interface IRetryHandler : Func1<Observable<out Throwable>, Observable<*>>
