/*
 * Replaces a metadata error with PlaybarMetadata.EMPTY_ERROR, so the error does not terminate the
 * joined connectivity stream. It asks the handler to show the offline snack bar before returning.
 */
package com.global.playbar.expanded

import com.global.playbar.data.PlaybarMetadata
import io.reactivex.functions.Function

internal class MetadataErrorFallback(private val handler: ConnectivityHandler) : Function<Throwable, PlaybarMetadata> {

    override fun apply(it: Throwable): PlaybarMetadata {
        handler.openOfflineSnackBar()
        return PlaybarMetadata.EMPTY_ERROR
    }
}
