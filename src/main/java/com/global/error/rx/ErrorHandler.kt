/*
 * Builds an Rx transformer that turns every upstream failure into a NetworkException and reports
 * it on the main thread to the connectivity or data callback, chosen by its kind. It then lets the
 * injected retry handler decide when to resubscribe. Values pass through unchanged, and completion
 * stays completion.
 */
package com.global.error.rx

import com.global.corecontracts.error.rx.IErrorHandler
import com.global.corecontracts.error.rx.IRetryHandler
import com.global.guacamole.types.NetworkException

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class ErrorHandler @Inject constructor(
    private val mRetryHandler: IRetryHandler
) : IErrorHandler {

  override fun <T> handleErrors(onNetworkError: Action1<Throwable>?, onDataError: Action1<Throwable>?):
      Observable.Transformer<T, T> {

    return Observable.Transformer {
      // The three-function flatMap maps onNext, onError and onCompleted separately, so only the
      // error path is rewrapped.
      it.flatMap({ Observable.just(it) }, { Observable.error<T>(NetworkException(it)) }, { Observable.empty<T>() })
          .observeOn(AndroidSchedulers.mainThread())
          .doOnError { handleError(onNetworkError, onDataError).call(it) }
          .retryWhen(mRetryHandler)
    }
  }

  private fun handleError(onNetworkError: Action1<Throwable>?, onDataError: Action1<Throwable>?): Action1<Throwable> =
      Action1 { error ->
        if (error is NetworkException) {
          // Errors that are not NetworkException are ignored here, and unmatched kinds are
          // rethrown from inside doOnError.
          when (error.kind) {
            NetworkException.Kind.CONNECTIVITY -> onNetworkError?.call(error)
            NetworkException.Kind.DATA -> onDataError?.call(error)
            else -> throw error
          }
        }
      }

}
