/*
 * For a GetMetadataAction, watches whether HD is active for the presenter's brand and emits HD
 * button reducers. HdEnabledFilter blocks every value when the controls lack HD, so nothing is
 * emitted then. HdActiveToStateMapper turns the values that pass into reducers, with upstream work
 * on the background scheduler and delivery on main.
 */
package com.global.playbar.expanded

import com.global.playbar.data.PlaybarDataInteractor
import com.global.playbar.expanded.ExpandedPlaybarAction.GetMetadataAction
import io.reactivex.Observable

internal class HdButtonHandler(val presenter: ExpandedPlaybarIntentRegistrar, val data: PlaybarDataInteractor)
    : (GetMetadataAction) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {

    override fun invoke(action: GetMetadataAction) =
            presenter.stream.isHDActive(presenter.getBrand())
                    .filter(HdEnabledFilter(this))
                    .map(HdActiveToStateMapper)
                    .subscribeOn(presenter.schedulers.background)
                    .observeOn(presenter.schedulers.main)
}
