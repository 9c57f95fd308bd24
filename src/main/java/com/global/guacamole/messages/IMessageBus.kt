/*
 * Contract for posting messages, immediately or with a delay, and observing them as a stream.
 */
package com.global.guacamole.messages

import io.reactivex.Observable

interface IMessageBus {
    var subscribed: Boolean
    fun postMessage(message: Message)
    fun postMessage(message: Message, delay: Long)
    val messagesObservable: Observable<Message>
}
