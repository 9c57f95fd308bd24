/*
 * Maps pull-to-refresh to a data-fetch action with fromRefresh = true, which marks it apart from
 * the initial load.
 */
package com.global.catchup.views.episodedetail

internal object PullToRefreshToGetData : (EpisodeIntent.PullToRefreshIntent) -> EpisodeAction.GetDataAction {
    override fun invoke(intent: EpisodeIntent.PullToRefreshIntent): EpisodeAction.GetDataAction = EpisodeAction.GetDataAction(fromRefresh = true)
}
