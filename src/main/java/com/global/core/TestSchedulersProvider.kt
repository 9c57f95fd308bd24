/*
 * Backs both main and background with one TestScheduler, so queued work on either runs only when a
 * test calls triggerActions.
 */
package com.global.core

import com.global.core.injection.SchedulersProvider

import io.reactivex.Scheduler
import io.reactivex.schedulers.TestScheduler

class TestSchedulersProvider(private val scheduler: TestScheduler) : SchedulersProvider {

    override val main: Scheduler
        get() {
            return scheduler
        }

    override val background: Scheduler
        get() {
            return scheduler
        }

    fun triggerActions() {
        scheduler.triggerActions()
    }
}
