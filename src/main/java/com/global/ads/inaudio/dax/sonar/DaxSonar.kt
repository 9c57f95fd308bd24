/*
 * Polls every two minutes while playback runs, but only when the configuration supplies a
 * non-blank sonar URL. Each tick collects a payload on the IO scheduler, hands it to the sender,
 * and reposts itself on the Handler. onStop cancels the pending tick and disposes of any
 * collection still running. The hasCallbacks flag stops repeated onPlay calls from starting a
 * second chain.
 */
package com.global.ads.inaudio.dax.sonar

import android.os.Handler
import com.global.ads.inaudio.dax.sonar.data.DaxDataCollector
import com.global.ads.inaudio.dax.sonar.data.model.DaxSonarPayload
import com.global.configuration.global.GlobalConfigRepository
import com.global.guacamole.types.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DaxSonar(
    private val dataCollector: DaxDataCollector,
    private val sender: DaxSender,
    private val configRepository: GlobalConfigRepository
) {
    private companion object {
        private val INTERVAL = TimeUnit.MINUTES.toMillis(2)
        private val LOG = Logger.FACTORY.create("ADV-", DaxSonar::class)
        /**
         * A failed collection is replaced by this payload, so the sender is still called.
         */
        private val INVALID_DATA = DaxSonarPayload("", null)
    }

    private var hasCallbacks = false
    private val handler = Handler()
    private val disposables = CompositeDisposable()

    @Synchronized
    fun onPlay() {
        if (!hasCallbacks) {
            // With no sonar URL, nothing starts and hasCallbacks stays false, so a later onPlay
            // can try again.
            val areFeaturesLoaded = !configRepository.features.adverts?.dax?.sonarUrl.isNullOrBlank()
            if (areFeaturesLoaded) {
                LOG.d("Starting polling")
                // Runs directly so that the first collection happens at once rather than after a
                // full interval.
                handlerTask.run()
            }
        }
    }

    private val handlerTask = object: Runnable {
        override fun run() {
            LOG.d("Task executed. Interval $INTERVAL")

            val disposable = dataCollector.collectData()
                .onErrorReturn(Function { INVALID_DATA })
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { okResponse: DaxSonarPayload -> sender.sendData(okResponse) },
                    { error: Throwable -> LOG.e("ERROR! $error") }
                )
            disposables.add(disposable)

            // Reposts itself every 120000 ms until onStop removes it.
            handler.postDelayed(this, INTERVAL)
            hasCallbacks = true
        }
    }

    @Synchronized
    fun onStop() {
        LOG.d("Stopping polling")
        hasCallbacks = false

        handler.removeCallbacks(handlerTask)
        // clear disposes current subscriptions but keeps the composite usable for the next onPlay.
        disposables.clear()
    }

}
