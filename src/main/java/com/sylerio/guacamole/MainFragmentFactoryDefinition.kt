/*
 * Builds a MainFragmentFactoryImpl from one dependency resolved from the calling Koin scope, so
 * that type must be resolvable there first.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.main.views.MainFragmentFactory
import com.sylerio.guacamole.main.views.MainFragmentFactoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainFragmentFactoryDefinition: Function2<Scope, DefinitionParameters, MainFragmentFactory> {
    override fun invoke(s: Scope, p: DefinitionParameters): MainFragmentFactory = MainFragmentFactoryImpl(s.get())
}
