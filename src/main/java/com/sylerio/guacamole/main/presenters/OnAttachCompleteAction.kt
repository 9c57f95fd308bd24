/*
 * Completion handler for the configuration load in MainPresenter.onAttach; it only writes a debug
 * line.
 */
package com.sylerio.guacamole.main.presenters

import io.reactivex.functions.Action

internal object OnAttachCompleteAction : Action {
    override fun run() {
        MainPresenter.LOG.d("completed")
    }
}
