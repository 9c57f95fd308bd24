/*
 * Passes or blocks each HD flag only on whether the controls report HD, whatever the flag's own
 * value.
 */
package com.global.playbar.expanded

import io.reactivex.functions.Predicate

internal class HdEnabledFilter(private val handler: HdButtonHandler) : Predicate<Boolean> {

    override fun test(it: Boolean) = handler.data.controls.hasHD

}
