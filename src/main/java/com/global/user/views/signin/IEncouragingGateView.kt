package com.global.user.views.signin

import androidx.annotation.DrawableRes
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.IListenableView
import com.global.user.R

/**
 * View interface for EncouragingGateFragment - first fragment in HardGate sign in process
 */
interface IEncouragingGateView : IListenableView<EncouragingViewListener> {
    /**
     * Loads the cover image from the given url, showing errorRes if loading fails.
     */
    fun setCoverImage(url: String, @DrawableRes errorRes: Int = R.drawable.signin_gate_bg)


    /**
     * Shows a local drawable in place of a loaded cover; defaults to the same image used as the
     * load error fallback.
     */
    fun setDefaultCover(@DrawableRes image: Int = R.drawable.signin_gate_bg)

    /**
     * Each string becomes one row, in list order, replacing any rows shown before.
     */
    fun setEncouragingList(reasons: List<String>)

    /**
     * Save this gate screen data for future use by views later in graph
     */
    fun onGateScreenChanged(screen: HardGateScreenDTO?)

}
