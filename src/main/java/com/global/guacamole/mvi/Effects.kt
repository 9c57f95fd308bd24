/*
 * Turns a source stream into navigation side effects: items feed a shared subject, pass a
 * one-per-second throttle and a filter for type T, then reach a navigator callback.
 */
package com.global.guacamole.mvi

import com.global.guacamole.navigation.INavigator

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlin.reflect.KClass

import org.koin.core.KoinComponent
import org.koin.core.inject

class Effects<T : Any> @PublishedApi internal constructor(
        private val sourceObservable: Observable<*>, internal val kClass: KClass<T>): KoinComponent{


    /**
     * Resolved lazily through Koin, on the first item that reaches navigatorFunc.
     */
    internal val navigator by inject<INavigator>()
    internal var navSubject = PublishSubject.create<Any>()
    /**
     * Must stay declared after navSubject, which it reads during initialization.
     */
    internal var navActionObservable = createNavActionObservable()


    /**
     * Publish subscribes the source once; the throttle comes before the type filter, so with items
     * at 0, 400 and 1200 ms only those at 0 and 1200 pass, and an item not of type T can use up
     * the window.
     */
    fun navigation(navigatorFunc: INavigator.(item: T) -> Unit): Completable = sourceObservable
            .publish { upstream ->
                Observable.merge(
                        upstream.doOnNext { navSubject.onNext(it) },
                        navActionObservable
                                .filter { kClass.isInstance(it) }
                                .cast(kClass.java)
                                .doOnNext { navigatorFunc(navigator, it) })
            }
            .ignoreElements()


    // Shared stream, connected immediately, letting at most one navigation action through per second
    private fun createNavActionObservable() = navSubject
            .hide()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .publish()
            .autoConnect(0)
}
