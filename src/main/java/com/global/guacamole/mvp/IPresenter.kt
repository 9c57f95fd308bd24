/*
 * A presenter is handed its view on attach and again on detach.
 */
package com.global.guacamole.mvp

interface IPresenter<in V : IView> {
    fun onAttach(view: V)
    fun onDetach(view: V)
}
