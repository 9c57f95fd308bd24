package com.global.corecontracts.configuration

import com.global.guacamole.data.menu.GlobalConfigHolderDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import com.global.navigation.MainSection
import io.reactivex.Completable
import io.reactivex.Observable

interface GlobalConfigInteractor {

    /**
     * Both streams come from the remote config source.
     */
    val globalConfigObservable: Observable<GlobalConfigHolderDTO>
    val featuresObservable: Observable<GlobalFeaturesDTO>
    fun featurePathObservable(section: MainSection, brandId: Int? = null): Observable<String>
    fun load(): Completable
    /**
     * The stored features, or defaults until load has completed.
     */
    val features: GlobalFeaturesDTO
}
