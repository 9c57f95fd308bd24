/*
 * Maps each subscribe click to the single SubscribeAction object and ignores the click's contents.
 */
package com.global.catchup.views.episodedetail

internal object SubscribeClickedToSubscribeAction : (EpisodeIntent.SubscribeClicked) -> EpisodeAction.SubscribeAction{
    override fun invoke(clicked: EpisodeIntent.SubscribeClicked): EpisodeAction.SubscribeAction = EpisodeAction.SubscribeAction
}
