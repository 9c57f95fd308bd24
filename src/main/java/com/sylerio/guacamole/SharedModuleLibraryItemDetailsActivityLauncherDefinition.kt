/*
 * Koin definition that answers requests for a LibraryItemDetailsActivityLauncher with the Launcher
 * nested in MyDownloadsShowActivity, built from the scope's Context; parameters are ignored, so
 * each result depends only on that Context.
 */
package com.sylerio.guacamole

import android.content.Context
import com.global.podcasts.views.itemlists.LibraryItemDetailsActivityLauncher
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedModuleLibraryItemDetailsActivityLauncherDefinition : (Scope, DefinitionParameters) -> LibraryItemDetailsActivityLauncher {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LibraryItemDetailsActivityLauncher {
        val context = scope.get<Context>()
        return MyDownloadsShowActivity.Launcher(context)
    }
}
