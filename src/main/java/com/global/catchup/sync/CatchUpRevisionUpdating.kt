/*
 * Receives subscription sync payloads and saves catch-up episodes and subscribed shows. register
 * adds this object to the store for two sync types, and the store then passes raw map payloads to
 * update. Each map is turned into typed objects by writing it to JSON with Gson and reading it
 * back.
 */
package com.global.catchup.sync

import com.global.catchup.api.CatchupSubscriptionsModel
import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.data.bff.catchup.CatchUpShow
import com.global.guacamole.data.bff.subsync.NotificationsDataType
import com.global.guacamole.data.bff.subsync.SubscriptionType
import com.global.guacamole.data.bff.subsync.SyncType
import com.global.guacamole.data.bff.subsync.getRevisionType
import com.global.guacamole.types.Logger
import com.global.subsync.revision.RevisionUpdating
import com.global.subsync.revision.RevisionUpdatingStore
import com.google.gson.Gson

class CatchUpRevisionUpdating(
    private val showSubscriptionsModel: CatchupSubscriptionsModel,
    private val revisionUpdatingStore: RevisionUpdatingStore
) : RevisionUpdating {
    companion object {
        val LOG = Logger.FACTORY.create(CatchUpRevisionUpdating::class)
    }

    override fun register() {
        LOG.d("Registering for catch up subscriptions and new episodes")
        // Registering under two sync types means update must handle both Show and Subscription.
        revisionUpdatingStore.register(SyncType.Show, this)
        revisionUpdatingStore.register(SyncType.Subscription(SubscriptionType.SHOW), this)
    }

    override fun update(syncType: SyncType, data: List<HashMap<String, Any>>): Boolean {
        LOG.d("Update ${syncType.getRevisionType().name}: " + data)
        val gson = Gson()
        when (syncType) {
            SyncType.Show -> {
                // Each map becomes a NotificationsDataType and its episodes list is flattened into
                // one list, so payloads holding 3 and 1 episodes give 4 CatchUpEpisode objects.
                val episodeStringList = data
                    .flatMap { listOf(gson.toJson(it)) }
                    .flatMap { listOf(gson.fromJson(it, NotificationsDataType::class.java)) }
                    .flatMap { it.episodes }
                    .flatMap { listOf(gson.toJson(it)) }
                    .flatMap { listOf(gson.fromJson(it, CatchUpEpisode::class.java)) }
                showSubscriptionsModel.saveEpisodes(episodeStringList)
            }
            is SyncType.Subscription -> {
                // Subscription payloads for other subscription types are ignored.
                if (syncType.subscriptionType == SubscriptionType.SHOW) {
                    val showStringList = data
                        .flatMap { listOf(gson.toJson(it)) }
                        .flatMap { listOf(gson.fromJson(it, CatchUpShow::class.java)) }
                    showSubscriptionsModel.saveShows(showStringList)
                }
            }
            else -> {}
        }
        // Returns true for every sync type, including the ones that were ignored.
        return true
    }

}
