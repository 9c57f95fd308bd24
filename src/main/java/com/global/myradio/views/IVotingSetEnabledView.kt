/*
 * The view side whose voting controls the presenter can switch on or off.
 */
package com.global.myradio.views

interface IVotingSetEnabledView {
    fun setVotingEnabled(enabled: Boolean)
}
