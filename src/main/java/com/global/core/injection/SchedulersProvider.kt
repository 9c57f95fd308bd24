/*
 * Exposes the RxJava schedulers for main-thread and background work behind an interface, so they
 * can be swapped in.
 */
package com.global.core.injection

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

interface SchedulersProvider {

    val main: Scheduler

    val background: Scheduler

    class Impl: SchedulersProvider {

        /**
         * Getters run on each access, returning Android's main-thread scheduler and the io
         * scheduler.
         */
        override val main: Scheduler get() = AndroidSchedulers.mainThread()

        override val background: Scheduler get() = Schedulers.io()

    }


}
