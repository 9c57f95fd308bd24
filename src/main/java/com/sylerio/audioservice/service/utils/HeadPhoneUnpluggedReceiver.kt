/*
 * Turns the system's becoming-noisy broadcast into an RxJava stream: each subscription registers
 * its own receiver on the held context and unregisters it when disposed.
 */
package com.sylerio.audioservice.service.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/**
 * Emits when the system says audio is about to become noisy (headphones unplugged) until disposed.
 */
internal class HeadPhoneUnpluggedReceiver(private val context: Context) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Re-checks the action the filter already limits; emits Unit, so only the event
                // itself matters.
                if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) observer.onNext(Unit)
            }
        }
        context.registerReceiver(receiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        // Disposing unregisters this subscription's receiver; the stream calls neither onComplete
        // nor onError, so disposal is what ends it.
        observer.onSubscribe(Disposables.fromRunnable { context.unregisterReceiver(receiver) })
    }
}
