/*
 * Posts the invalid-session and retries-exceeded errors to the message bus as ErrorMessages. The
 * text of each message is read through the resource provider at the moment it is posted.
 */
package com.global.myradio.views

import com.global.core.IResourceProvider
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.myradio.R
import com.global.myradio.models.IMyRadioErrorMessageModel

class MyRadioErrorMessageModel(
    private val resourceProvider: IResourceProvider,
    private val messageBus: IMessageBus
) : IMyRadioErrorMessageModel {

    override fun postInvalidSessionMessage() {
        messageBus.postMessage(ErrorMessage(resourceProvider.getString(R.string.myradio_invalid_session)))
    }

    override fun postRetriesExceededMessage() {
        messageBus.postMessage(ErrorMessage(resourceProvider.getString(R.string.myradio_retries_exceeded)))
    }
}
