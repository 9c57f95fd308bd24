/*
 * For a GetMetadataAction, follows status changes of the presenter's stream and emits one reducer
 * per status through StreamStatusToStateMapper. That mapper reads presenter and data through this
 * handler. The stream identifier is read once, when invoke runs. Upstream work runs on the
 * background scheduler and reducers arrive on main.
 */
package com.global.playbar.expanded

import com.global.playbar.data.PlaybarDataInteractor
import com.global.playbar.expanded.ExpandedPlaybarAction.GetMetadataAction
import io.reactivex.Observable

internal class StreamStatusHandler(val presenter: ExpandedPlaybarIntentRegistrar, val data: PlaybarDataInteractor)
    : (GetMetadataAction) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {

    override fun invoke(action: GetMetadataAction) =
            presenter.stream.onStreamStatusChanged(presenter.getStreamIdentifier())
                    .map(StreamStatusToStateMapper(this))
                    .subscribeOn(presenter.schedulers.background)
                    .observeOn(presenter.schedulers.main)
}
