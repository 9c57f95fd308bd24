/*
 * Builds, for a GetMetadataAction, a stream of state reducers that joins connectivity, playback
 * origin and metadata. ConnectivityMetadataCombiner turns each joined triple into a reducer, and
 * MetadataErrorFallback replaces a failed metadata source with an error value. Both reach back
 * into this handler for openOfflineSnackBar and data.
 */
package com.global.playbar.expanded

import com.global.playbar.data.PlaybarDataInteractor
import com.global.playbar.expanded.ExpandedPlaybarAction.GetMetadataAction
import io.reactivex.Observable

internal class ConnectivityHandler(
        val presenter: ExpandedPlaybarIntentRegistrar,
        val data: PlaybarDataInteractor,
        val openOfflineSnackBar: () -> Unit
) : (GetMetadataAction) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {

    override fun invoke(action: GetMetadataAction): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
        // The open event is logged once, when invoke builds the stream, and not again for each
        // emission.
        presenter.analytics.logOpenEvent(data.analyticsName, data.analyticsExtras)
        // combineLatest emits nothing until all three sources have emitted at least once. After
        // that, any new value from one source re-runs the combiner with the latest values of the
        // other two.
        return Observable.combineLatest(
                presenter.stream.getConnectivityChanged(),
                data.playbackOrigin,
                data.metadata.onErrorReturn(MetadataErrorFallback(this)),
                ConnectivityMetadataCombiner(this)
        )
                .subscribeOn(presenter.schedulers.background)
                .observeOn(presenter.schedulers.main)
    }

}
