/*
 * Routes emitted items to the navigator by resolving each through a Koin-registered LinkMapper
 * chosen by the item's class.
 */
package com.global.navigation

import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.types.Logger
import io.reactivex.Observable
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

internal val LOG = Logger.FACTORY.create(INavigator::class.java)

/**
 * Mapping or navigation errors reach the error handler, which only logs and ends the subscription;
 * the returned Disposable must be kept to cancel it.
 */
@CheckReturnValue
fun <T : Any> Observable<T>.subscribeWithNavigation(navigator: INavigator): Disposable =
    this
        .map { resolveToLink(it) }
        .subscribe(
            { link -> navigator.navigate(link) },
            { LOG.e("Unable to handle navigation request: ${it.message}") }
        )

// The mapper is registered under the simple class name of the item it handles
internal fun <T : Any> resolveToLink(link: T): Link {
    return KoinJavaComponent.getKoin()
        .get<LinkMapper<T>>(named(link::class.java.simpleName))
        .map(link)
}
