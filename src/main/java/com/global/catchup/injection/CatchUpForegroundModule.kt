/*
 * Dagger module for the foreground catch-up scope, supplying the stream model passed at
 * construction and the catch-up playbar presenter as the generic playbar presenter.
 */
package com.global.catchup.injection

import com.global.catchup.playback.playbar.CatchUpPlaybarPresenter
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.streams.CatchUpStreamModel

import dagger.Module
import dagger.Provides

@Module
class CatchUpForegroundModule constructor(private var catchUpStreamModel: CatchUpStreamModel) {

    /**
     * JvmName fixes the binary name of this internal provider; one presenter instance lives per
     * foreground scope.
     */
    @CatchUpForegroundScope
    @Provides
    @JvmName("providePlaybarPresenter\$catchup_release")
    internal fun providePlaybarPresenter(catchUpPlaybarPresenter: CatchUpPlaybarPresenter): IPresenter<IPlaybarView> = catchUpPlaybarPresenter

    @CatchUpForegroundScope
    @Provides
    @JvmName("provideModel\$catchup_release")
    internal fun provideModel(): CatchUpStreamModel = catchUpStreamModel
}
