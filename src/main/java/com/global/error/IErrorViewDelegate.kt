/*
 * Error view contract that is also set up with a view supplier and an optional error callback.
 */
package com.global.error

interface IErrorViewDelegate : ErrorView {

  fun initErrorView(viewProvider: () -> AbstractErrorView?, doOnError: () -> Unit = {})

}
