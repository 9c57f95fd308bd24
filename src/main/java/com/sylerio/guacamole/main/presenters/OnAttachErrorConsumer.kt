/*
 * Error handler for MainPresenter's configuration load; it logs the throwable at error level and
 * does not rethrow it.
 */
package com.sylerio.guacamole.main.presenters

import io.reactivex.functions.Consumer

internal object OnAttachErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        MainPresenter.LOG.e("error", throwable)
    }
}
