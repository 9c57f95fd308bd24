package com.global.guacamole.data.myradio.request

/**
 * Links a My Radio hash to a signed-in Gigya account; the server checks the uid against its
 * signature and timestamp.
 */
data class MyRadioAssociateGigyaDTO(
    val hash: String,
    val uid: String,
    val uidSignatureTimestamp: String,
    val uidSignature: String
)
