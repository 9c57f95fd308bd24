/*
 * Provides one shared bus that hands each posted message to whoever is subscribed to its stream at
 * that moment. A delayed post is emitted again on an io thread after the given number of
 * milliseconds.
 */
package com.global.core

import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.messages.Message

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MessageBus @Inject constructor() : IMessageBus {

    override var subscribed: Boolean = false
    protected val messagesSubject: PublishSubject<Message> = PublishSubject.create()
    /**
     * A PublishSubject keeps no history, so messages posted before a subscriber arrives never
     * reach it.
     */
    override val messagesObservable: Observable<Message> = messagesSubject

    override fun postMessage(message: Message) {
        messagesSubject.onNext(message)
    }

    override fun postMessage(message: Message, delay: Long) {
        Observable
                .just(message)
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    postMessage(it)
                }
    }
}
