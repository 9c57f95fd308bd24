/*
 * Koin definition that bridges to the main injector, so Koin consumers receive whatever the
 * injector's inAudioStreamAds property returns as the InAudioStreamAdsCoordinator.
 */
package com.sylerio.guacamole

import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InAudioStreamAdsCoordinatorDefinition : (Scope, DefinitionParameters) -> InAudioStreamAdsCoordinator {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InAudioStreamAdsCoordinator {
        return InjectorProvider.getMainInjector().inAudioStreamAds
    }
}
