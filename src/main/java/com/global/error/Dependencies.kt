/*
 * A Koin module that registers each error-handling contract as a singleton, each built from one
 * dependency that Koin finds by type.
 */
package com.global.error

import com.global.corecontracts.error.rx2.IErrorHandler
import com.global.corecontracts.error.rx2.IErrorLimitReachedModel
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.corecontracts.error.rx2.MviErrorHandler
import com.global.error.rx2.ErrorHandler
import com.global.error.rx2.LimitedRetryHandlerModel
import com.global.error.rx2.MviErrorHandlerImp
import com.global.error.rx2.RetryHandler
import org.koin.dsl.module

val errorModule = module {
    single<IRetryHandler> { RetryHandler(get()) }
    single<IErrorHandler> { ErrorHandler(get()) }
    single<MviErrorHandler> { MviErrorHandlerImp(get()) }
    // These bindings use the rx package contracts beside the rx2 ones above, so either variant can
    // be injected on its own.
    single<com.global.corecontracts.error.rx.IRetryHandler> { com.global.error.rx.RetryHandler(get()) }
    single<com.global.corecontracts.error.rx.IErrorHandler> { com.global.error.rx.ErrorHandler(get()) }
    single<IErrorLimitReachedModel> { LimitedRetryHandlerModel(get()) }
}
