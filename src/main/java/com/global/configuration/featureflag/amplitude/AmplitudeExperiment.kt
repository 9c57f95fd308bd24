/*
 * Serves feature flags from an Amplitude Experiment client that starts with every feature off.
 * Each new signed-in uid triggers a variant fetch on the background scheduler, and the newest
 * client is replayed to all callers. isEnabled maps that client to a boolean per feature.
 */
package com.global.configuration.featureflag.amplitude

import android.app.Application
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import com.amplitude.experiment.ExperimentUser
import com.amplitude.experiment.Variant
import com.global.configuration.R
import com.global.configuration.featureflag.Feature
import com.global.configuration.featureflag.FeatureFlagProvider
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.storage.UserPreferences
import io.reactivex.Maybe
import io.reactivex.Observable

class AmplitudeExperiment(
    userPreferences: UserPreferences,
    application: Application,
    schedulers: SchedulersProvider

) : FeatureFlagProvider {
    companion object {
        const val ON = "on"
    }

    private val clientObservable: Observable<ExperimentClient>
    /**
     * Initialised before the init block runs, so the fetch chain can fall back to it.
     */
    private val defaultClient: ExperimentClient = initialiseClient(application)

    init {
        val signedInAccount = userPreferences.signedInAccount

        // switchMapMaybe drops an unfinished fetch when the uid changes; autoConnect starts the
        // chain on its first subscriber and replay keeps the newest client.
        clientObservable = signedInAccount.observable
            .map { it.uid }
            .distinctUntilChanged()
            .observeOn(schedulers.background)
            .switchMapMaybe { loggedInUserId ->
                Maybe
                    .fromCallable<ExperimentClient> {
                        val user = ExperimentUser.builder()
                            .userId(loggedInUserId)
                            .build()
                        // Blocks the background thread until the fetch ends; an error yields
                        // defaultClient with its current variants.
                        defaultClient.fetch(user).get()
                    }
                    .onErrorReturnItem(defaultClient)
            }
            .replay(1)
            .autoConnect()
    }

    override fun preloadFeatureFlags() {
        // Subscribing here starts the chain early, so later isEnabled calls get the replayed
        // client.
        clientObservable.firstElement().subscribe()
    }

    override fun isEnabled(feature: Feature): Observable<Boolean> {
        // True only when the variant value is "on"; distinctUntilChanged hides repeats after a
        // user switch.
        return clientObservable.map { it.variant(feature.key).`is`(ON) }
            .distinctUntilChanged()
    }

    private fun initialiseClient(application: Application): ExperimentClient {
        val amplitudeKey = application.getString(R.string.amplitude_experiment_api_key)
        return Experiment.initialize(
            application,
            amplitudeKey,
            ExperimentConfig.Builder()
                .initialVariants(allFeaturesOff())
                .build()
        )
    }

    private fun allFeaturesOff() = Feature.values().associate { feature ->
        feature.key to Variant("off")
    }
}
