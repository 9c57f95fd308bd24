/*
 * Builds NowStreamingInteractor instances per brand. All instances share the stream, metadata and
 * scheduler dependencies, and each gets the radio track details model for its brand from the
 * provider.
 */
package com.global.brandhub.nowplaying

import com.global.core.injection.SchedulersProvider
import com.global.guacamole.brand.Brand
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.global.guacamole.utils.data.putIfAbsent
import com.sylerio.audioservice.metadata.MetadataModel

internal class NowStreamingInteractorFactory(
        private val streamObservable: IStreamObservable,
        private val metadataModel: MetadataModel,
        private val trackDetailsModelProvider: ITrackDetailsModelProvider,
        private val schedulersProvider: SchedulersProvider) {

    /**
     * Brand is the key, so reuse depends on its equals and hashCode.
     */
    private val nowStreamingInteractorMap: MutableMap<Brand, NowStreamingInteractor> = mutableMapOf()

    fun getNowStreamingInteractor(brand: Brand) =
        nowStreamingInteractorMap.putIfAbsent(brand) {
            NowStreamingInteractor(streamObservable,
                                   metadataModel,
                                   schedulersProvider,
                                   trackDetailsModelProvider.getRadioTrackDetailsModel(brand)
            )
        }
}
