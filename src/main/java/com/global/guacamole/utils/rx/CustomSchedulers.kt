package com.global.guacamole.utils.rx

/**
 * Schedulers for timed operators (delay, interval, timer): delay() for RxJava 2, delay1() for
 * RxJava 1. Both are the computation schedulers, which is where those operators run by default.
 */
object CustomSchedulers {
    /**
     * Fully qualified, because both RxJava versions name their class Scheduler.
     */
    @JvmStatic
    fun delay(): io.reactivex.Scheduler = io.reactivex.schedulers.Schedulers.computation()

    @JvmStatic
    fun delay1(): rx.Scheduler = rx.schedulers.Schedulers.computation()
}
