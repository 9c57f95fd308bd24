/*
 * Resolves a ShowEpisodeLink by fetching its episode by href and matching the episode's brand id
 * against the current stations list. It then fills in brand, show id and origin. The work runs on
 * the background scheduler and delivers on the main scheduler.
 */
package com.global.catchup

import com.global.catchup.api.CatchUpInteractor
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.brand.Brand
import com.global.navigation.links.ShowEpisodeLink
import com.global.stations.StationsModel
import io.reactivex.Single
import org.koin.core.KoinComponent

class ShowEpisodeLinkTransformer(
    val catchUpInteractor: CatchUpInteractor,
    val stationsModel: StationsModel,
    val schedulers: SchedulersProvider
) : KoinComponent {

    fun convertLink(link: ShowEpisodeLink): Single<ShowEpisodeLink> {
        return stationsModel.stationsObservable
                .switchMapSingle { stations ->
                    catchUpInteractor.getEpisodeObservable(link.href).map {
                        link.brand = Brand.getBrandObjectFromListOfBrandServiceDTO(stations, it.brandId)
                        link.showId = it.showId
                        // Every link resolved here is tagged with the fixed smartlink origin.
                        link.origin = ORIGIN_SMARTLINK
                        link
                    }
                }.singleOrError()
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
    }

    companion object {
        private const val ORIGIN_SMARTLINK = "smartlink"
    }
}
