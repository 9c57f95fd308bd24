/*
 * Koin definition that builds an ObitModeMessageModel as the IObitModeMessageModel, using the obit
 * mode model and the stream observable, both resolved from the scope on each invocation.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.service.IStreamObservable
import com.global.myradio.models.IObitModeModel
import com.sylerio.guacamole.playback.live.models.IObitModeMessageModel
import com.sylerio.guacamole.playback.live.models.ObitModeMessageModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ObitModeMessageModelDefinition : (Scope, DefinitionParameters) -> IObitModeMessageModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IObitModeMessageModel {
        return ObitModeMessageModel(scope.get<IObitModeModel>(), scope.get<IStreamObservable>())
    }
}
