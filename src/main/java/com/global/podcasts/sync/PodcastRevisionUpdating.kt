/*
 * Receives subscription-sync revision updates for podcasts and persists them. After register()
 * subscribes this object to two sync types, the store calls update() with raw key-value maps.
 * These are round-tripped through Gson JSON into typed models and passed to the subscriptions
 * model as episodes or as shows.
 */
package com.global.podcasts.sync

import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.subsync.NotificationsDataType
import com.global.guacamole.data.bff.subsync.SubscriptionType
import com.global.guacamole.data.bff.subsync.SyncType
import com.global.guacamole.data.bff.subsync.getRevisionType
import com.global.guacamole.types.Logger
import com.global.podcasts.api.PodcastSubscriptionsModel
import com.global.subsync.revision.RevisionUpdating
import com.global.subsync.revision.RevisionUpdatingStore
import com.google.gson.Gson

class PodcastRevisionUpdating(
        private val podcastSubscriptionsModel: PodcastSubscriptionsModel,
        private val revisionUpdatingStore: RevisionUpdatingStore) :
        RevisionUpdating {

    companion object {
        val LOG = Logger.FACTORY.create(PodcastRevisionUpdating::class)
    }

    override fun register() {
        LOG.d("Registering for podcasts subscriptions and new episodes")
        revisionUpdatingStore.register(SyncType.Podcast, this)
        revisionUpdatingStore.register(SyncType.Subscription(SubscriptionType.PODCAST), this)
    }

    override fun update(syncType: SyncType, data: List<HashMap<String, Any>>): Boolean {
        LOG.d("Update ${syncType.getRevisionType().name}: $data")
        val gson = Gson()
        when (syncType) {
            SyncType.Podcast -> {
                // Each map is re-serialised to JSON and parsed as NotificationsDataType so its
                // episode lists can be flattened into one list; each episode then goes through the
                // same round trip into Podcast.EpisodesItem.
                data.map { gson.toJson(it) }
                        .map { gson.fromJson(it, NotificationsDataType::class.java) }
                        .flatMap { it.episodes }
                        .map { gson.toJson(it) }
                        .map { gson.fromJson(it, Podcast.EpisodesItem::class.java) }
                        .let { podcastEpisodes -> podcastSubscriptionsModel.saveEpisodes(podcastEpisodes) }
            }
            is SyncType.Subscription -> {
                // Other subscription types are skipped, although register() only subscribes to
                // PODCAST.
                if (syncType.subscriptionType == SubscriptionType.PODCAST) {
                    data.map { gson.toJson(it) }
                            .map { gson.fromJson(it, Podcast::class.java) }
                            .let { podcastShows -> podcastSubscriptionsModel.saveShows(podcastShows) }
                }

            }
            // Show notifications belong to catch-up, which registers for them itself.
            SyncType.Show -> Unit
        }

        // The update is reported as handled even when nothing was saved.
        return true
    }

}
