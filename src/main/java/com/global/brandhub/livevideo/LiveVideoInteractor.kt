/*
 * Turns a brand's current localization id into a stream of live video statuses from the socket
 * controller, delivered on the main scheduler.
 */
package com.global.brandhub.livevideo

import com.global.brandhub.api.BrandHubSocketController
import com.global.brandhub.state.LiveVideoStatus
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import io.reactivex.Observable

class LiveVideoInteractor(private val socketController: BrandHubSocketController,
                          private val schedulersProvider: SchedulersProvider,
                          private val localizationModel: ILocalizationModel) {

    fun liveVideo(brand: Brand): Observable<LiveVideoStatus> {
        // switchMap drops the previous station's stream whenever the id changes, and
        // distinctUntilChanged then suppresses consecutive equal statuses, even across a switch.
        return localizationModel.getCurrentLocalizationIdObservable(brand)
                .switchMap { stationId ->
                    socketController.observeLiveVideo(stationId)
                }
                .subscribeOn(schedulersProvider.background)
                .observeOn(schedulersProvider.main)
                .distinctUntilChanged()
    }
}
