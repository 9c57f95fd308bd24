/*
 * Serves the global configuration to callers by forwarding the features, the features stream, the
 * full config stream and loading to a GlobalConfigRepository. featurePathObservable is its only
 * logic: it turns a navigation section into a path stream.
 */
package com.global.configuration.global

import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.data.menu.GlobalConfigHolderDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import com.global.navigation.MainSection

import io.reactivex.Observable

class GlobalConfigInteractorImpl(private val globalConfigRepository: GlobalConfigRepository) : GlobalConfigInteractor {

    override val features: GlobalFeaturesDTO
        get() = globalConfigRepository.features

    override val featuresObservable: Observable<GlobalFeaturesDTO>
        get() = globalConfigRepository.featuresObservable

    override val globalConfigObservable: Observable<GlobalConfigHolderDTO>
        get() = globalConfigRepository.globalConfigObservable

    /**
     * PLAYLISTS and PODCASTS follow featuresObservable and emit one URL per feature set it
     * delivers, while HOME, BRANDHUB and every other section emit a single fixed string; for
     * example, BRANDHUB with brandId 42 gives "pages/brand-hub/42".
     */
    override fun featurePathObservable(section: MainSection, brandId: Int?): Observable<String> {
        return when(section) {
            MainSection.PLAYLISTS -> featuresObservable.map { f -> f.playlists.url }
            MainSection.PODCASTS -> featuresObservable.map { f -> f.podcasts.url }
            MainSection.HOME -> Observable.just("")
            MainSection.BRANDHUB -> Observable.just("pages/brand-hub/$brandId")
            else -> Observable.just("")
        }
    }

    /**
     * Returns whatever the repository's load returns, so the interactor adds no behaviour to
     * loading.
     */
    override fun load() = globalConfigRepository.load()
}
