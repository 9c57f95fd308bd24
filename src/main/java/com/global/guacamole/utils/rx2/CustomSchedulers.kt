package com.global.guacamole.utils.rx2

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Kept separate from the rx package's object, which also serves RxJava 1.
 */
object CustomSchedulers {
    /**
     * Scheduler for timers and retry delays; computation, so RxJavaPlugins can swap it in tests.
     */
    @JvmStatic
    fun delay(): Scheduler = Schedulers.computation()
}
