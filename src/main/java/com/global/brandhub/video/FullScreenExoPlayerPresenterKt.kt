/*
 * Names the function type the reducers use: it maps one full-screen player state to the next.
 */
@file:JvmName("FullScreenExoPlayerPresenterKt")

package com.global.brandhub.video

typealias FullScreenExoPlayerStateReducer = (FullScreenExoPlayerState) -> FullScreenExoPlayerState
