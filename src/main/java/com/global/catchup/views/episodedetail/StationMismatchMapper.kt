/*
 * Decides whether a subscription sync ties this screen's show to a station other than the user's
 * current localization. It finds the show-subscription group in the parsed updates and picks the
 * active entry whose id matches the current show. It then compares that entry's station_id with
 * the brand's current localization id. A mismatch returns the entry's station name paired with the
 * localization's station name and display name; otherwise the result is null.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.subsync.parseToGroupedData
import com.global.guacamole.data.bff.subsync.SubscriptionType
import com.global.guacamole.data.bff.subsync.SyncType
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.guacamole.data.services.LocalizationDetailsDTO

internal class StationMismatchMapper(private val scope: EpisodeCoreCreateLambda) : (Pair<UpdatesResponse, LocalizationDetailsDTO>) -> Pair<String, String>? {
    override fun invoke(pair: Pair<UpdatesResponse, LocalizationDetailsDTO>): Pair<String, String>? {
        val groupedData = pair.first.parseToGroupedData()
        val groupedShowChanges = groupedData.find { groupedSyncTypeData ->
            groupedSyncTypeData.type == SyncType.Subscription(
                SubscriptionType.SHOW
            )
        }
            ?.groupedData

        val activeUpdatedShow = groupedShowChanges?.find {
            it["is_active"] == true && it["id"] == scope.factory.getShowId.invoke()
        }
        //Try to match up current localization with the currently subscribed stationId and then do the check
        return activeUpdatedShow?.let { show ->
            val currentLocalizationId =
                scope.factory.localizationModel.getCurrentLocalizationId(scope.factory.getBrand.invoke())
            // station_id is cast to Double and truncated to Int, so a value of 12.0 matches
            // localization id 12.
            if (show.containsKey("station_id") && show.containsKey("station_name") && (show["station_id"] as Double).toInt() != currentLocalizationId) {
                Pair(
                    show["station_name"] as String,
                    pair.second.station.name + " " + pair.second.station.displayName
                )
            } else {
                null
            }
        }

    }
}
