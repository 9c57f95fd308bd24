/*
 * Tracks whether the whole app process is in the foreground by observing the process lifecycle,
 * and logs each change to analytics. Construction registers this observer and subscribes the
 * analytics logger. After that, start and stop events push true or false into a behavior subject.
 * A stop also stores the current time in a persisted preference. Consumers read a deduplicated
 * state stream and the last background time.
 */
package com.global.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.global.core.injection.SchedulersProvider
import com.global.guacamole.brand.Brand
import com.global.guacamole.storage.PersistentLong
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.utils.time.TimeProxy

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java8.util.Optional

import javax.inject.Inject

class BackgroundWatcher @Inject constructor(
    val preferences: Preferences,
    val userPreferences: UserPreferences,
    val schedulersProvider: SchedulersProvider,
    val analytics: IForegroundAnalytics
) : LifecycleObserver, IBackgroundWatcher {
    private var lastBackgroundedMs: PersistentLong
    private val subject: BehaviorSubject<Boolean>

    private val disposables = CompositeDisposable()

    init {
        lastBackgroundedMs = preferences.lastBackgroundTimestamp

        // Starts as true, so a subscriber sees foreground before any lifecycle event arrives.
        subject = BehaviorSubject.createDefault(true)

        val processLifecycleOwner = ProcessLifecycleOwner.get()
        processLifecycleOwner.lifecycle.addObserver(this)

        // Because the subject already holds true, this logs a foreground as soon as it subscribes,
        // during construction; the preference lookup and logging run on the background scheduler.
        disposables.add(
            stateObservable
                .subscribeOn(schedulersProvider.background)
                .observeOn(schedulersProvider.background)
                .subscribe { foreground: Boolean ->
                    val lastBrand: Brand? =
                        Optional.ofNullable(userPreferences.lastPlayedStation.get())
                        .map { Brand.valueOfRespectingRemovedStations(it) }
                        .orElse(null)
                    // A missing last played station becomes a null brand rather than stopping the
                    // logging.
                    if (foreground) {
                        analytics.logForegrounded(lastBrand)
                    } else {
                        analytics.logBackgrounded(lastBrand)
                    }
                }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        subject.onNext(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // The time is stored before false is emitted, so a subscriber reacting to backgrounding
        // can already read it through getLastBackgroundedMs.
        lastBackgroundedMs.set(TimeProxy.currentTimeMillis())
        subject.onNext(false)
    }

    override val stateObservable: Observable<Boolean>
        get() {
            // Repeats are dropped per subscriber, so the first start event's true after the
            // default true is not emitted again.
            return subject.distinctUntilChanged()
        }

    override fun getLastBackgroundedMs(): Long {
        return lastBackgroundedMs.get()
    }
}
