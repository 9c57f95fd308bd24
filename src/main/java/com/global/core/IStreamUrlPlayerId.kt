package com.global.core

/**
 * Player ids sent with stream requests: id for stream URLs, daxId for DAX ad requests.
 */
interface IStreamUrlPlayerId {
    val id: String
    val daxId: String
}
