package com.global.core.injection

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Abstracts thread choice so callers can swap schedulers, for example with immediate ones.
 */
interface SchedulersProvider {

    fun getMain(): Scheduler

    fun getBackground(): Scheduler

    class Impl: SchedulersProvider {

        override fun getMain(): Scheduler = AndroidSchedulers.mainThread()

        override fun getBackground(): Scheduler = Schedulers.io()

    }


}
