/*
 * Koin definition function that builds a BackgroundWatcher from four dependencies resolved in the
 * requesting scope and exposes it as IBackgroundWatcher.
 */
package com.sylerio.guacamole

import com.global.core.BackgroundWatcher
import com.global.core.IBackgroundWatcher
import com.global.core.IForegroundAnalytics
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BackgroundWatcherFactory : (Scope, DefinitionParameters) -> IBackgroundWatcher {
    override fun invoke(scope: Scope, params: DefinitionParameters): IBackgroundWatcher {
        // Each scope.get resolves by its type argument, so all four types must be registered in
        // the container or resolution fails here.
        return BackgroundWatcher(scope.get<Preferences>(), scope.get<UserPreferences>(), scope.get<SchedulersProvider>(), scope.get<IForegroundAnalytics>())
    }
}
