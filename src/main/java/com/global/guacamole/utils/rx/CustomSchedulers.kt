package com.global.guacamole.utils.rx

import io.reactivex.Scheduler

object CustomSchedulers {
    /**
     * Scheduler for timers and retry delays, RxJava 2.
     */
    @JvmStatic
    fun delay(): Scheduler = com.global.guacamole.utils.rx2.CustomSchedulers.delay()

    /**
     * The same for RxJava 1 chains.
     */
    @JvmStatic
    fun delay1(): rx.Scheduler = rx.schedulers.Schedulers.computation()
}
