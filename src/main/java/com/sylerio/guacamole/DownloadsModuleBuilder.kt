/*
 * Registers download-related singletons on a Koin module, each created lazily and resolved from
 * the main injector by its definition object.
 */
package com.sylerio.guacamole

import com.global.core.ConnectivityManagerWrapper
import com.sylerio.guacamole.storage.DownloadManagerHelper
import org.koin.core.module.Module

internal object DownloadsModuleBuilder : (Module) -> Unit {

    override fun invoke(module: Module) = with(module) {

        single<DownloadManagerHelper>(createdAtStart = false, override = false, definition = DownloadManagerHelperDefinition)
        single<ConnectivityManagerWrapper>(createdAtStart = false, override = false, definition = ConnectivityManagerWrapperDefinition)

        // Makes the with block, and so invoke, yield Unit.
        Unit
    }
}
