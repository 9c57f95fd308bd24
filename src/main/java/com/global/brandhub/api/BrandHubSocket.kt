/*
 * Declares a Scarlet WebSocket service for the brand hub: metadata, raw socket events and
 * connection state arrive as streams, and an opening message can be sent.
 */
package com.global.brandhub.api

import com.global.guacamole.data.nowplaying.BrandHubItemMetadataDTO
import com.global.guacamole.data.nowplaying.OpeningMessageDTO
import com.tinder.scarlet.State
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send

import io.reactivex.Flowable
import io.reactivex.Observable

interface BrandHubSocket {
    @Receive
    fun observeMetadata(): Observable<BrandHubItemMetadataDTO>

    @Receive
    fun observeWebSocketEvent(): Flowable<WebSocket.Event>

    @Receive
    fun observeState(): Flowable<State>

    /**
     * The only outgoing call on this socket.
     */
    @Send
    fun sendOpeningMessage(openingMessage: OpeningMessageDTO)
}
