/*
 * Creates a MyRadioComplianceModel from a single dependency that Koin resolves in the given scope;
 * resolution fails if it is undefined.
 */
package com.sylerio.guacamole

import com.global.guacamole.MyRadioComplianceModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyRadioComplianceModelDefinition: Function2<Scope, DefinitionParameters, MyRadioComplianceModel> {
    override fun invoke(p0: Scope, p1: DefinitionParameters): MyRadioComplianceModel {
        return MyRadioComplianceModel(p0.get())
    }
}
