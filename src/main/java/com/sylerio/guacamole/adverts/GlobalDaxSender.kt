/*
 * Sends a DAX sonar payload to the sonar URL held in the global features config and only logs the
 * outcome. Invalid payloads are dropped first. If the repository's current features equal the
 * local default, sending waits on featuresObservable and uses whatever features it emits;
 * otherwise the current features are used at once. The HTTP call is queued asynchronously through
 * the Retrofit API, with no retry.
 */
package com.sylerio.guacamole.adverts

import com.global.ads.inaudio.dax.sonar.DaxSender
import com.global.ads.inaudio.dax.sonar.data.model.DaxSonarPayload
import com.global.configuration.global.GlobalConfigRepository
import com.global.configuration.global.LocalGlobalConfigSource
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import com.global.guacamole.types.Logger
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GlobalDaxSender(private val configRepository: GlobalConfigRepository,
                      private val schedulers: SchedulersProvider,
                      apiFactory: DaxSonarApiFactory) : DaxSender {

    /**
     * The API is created once and reused for every send.
     */
    private val daxApi = apiFactory.createApi()

    override fun sendData(data: DaxSonarPayload) {
        val isDataValid = data.isValid()
        if (!isDataValid) {
            LOG.d("The data is invalid. Will NOT send.")
            return
        }

        val successConsumer = Consumer<GlobalFeaturesDTO> { this.sendData(it, data) }
        val onError = Consumer<Throwable> { LOG.w("Error getting global config: ${it.message}") }

        // When the features still equal the local default, each emission of featuresObservable
        // triggers its own send attempt with the same payload; errors are only logged.
        if (isFallbackValue(configRepository.features)) {
            configRepository.featuresObservable
                .subscribeOn(schedulers.background)
                .subscribe(successConsumer, onError)
        } else {
            sendData(configRepository.features, data)
        }
    }

    private fun sendData(features: GlobalFeaturesDTO, data: DaxSonarPayload) {
        // A null at any step of the adverts, dax, sonarUrl chain yields null, which is treated the
        // same as an empty URL.
        val sonarUrl = features.adverts?.dax?.sonarUrl
        if (sonarUrl.isNullOrEmpty()) {
            LOG.d("The sonar url is null/empty. Will NOT send.")
            return
        }

        LOG.d("Sending payload to $sonarUrl")
        daxApi
            .sendPing(sonarUrl, data)
            .enqueue(SonarCallback())
    }

    private class SonarCallback : Callback<Void?> {
        override fun onFailure(call: Call<Void?>, t: Throwable) {
            LOG.d("Sonar ping failed: $t", t)
        }

        override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
            when (response.isSuccessful) {
                true -> {
                    LOG.d("Sonar ping succeeded! code=${response.code()}")
                }
                false -> {
                    // Reading errorBody as a string consumes the response body.
                    LOG.d("Sonar ping failed! code=${response.code()}, errorBody=[${response.errorBody()?.string()}]")
                }
            }
        }
    }

    private fun GlobalFeaturesDTO.let_isFallbackValueUnused() = Unit

    /**
     * Relies on the DTO's equals, so equal values count as fallback, not only the same instance.
     */
    private fun isFallbackValue(features: GlobalFeaturesDTO) =
        features == LocalGlobalConfigSource.Impl.DEFAULT_GLOBAL_FEATURES_DTO

    companion object {
        val LOG = Logger.create("ADV-DAX-", GlobalDaxSender::class)
    }

}
