/*
 * Extension functions expose controller callbacks as shared streams. The playback-state stream
 * subscribes on the main thread, so its callback is registered there. The metadata stream
 * registers on whichever thread subscribes.
 */
package com.sylerio.audioservice.rx

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

fun MediaControllerCompat.playbackStateChanged(): Observable<PlaybackStateCompat> =
        PlaybackStateChanged(this)
                .subscribeOn(AndroidSchedulers.mainThread())
                .share()


fun MediaControllerCompat.metadataChanged(): Observable<MediaMetadataCompat> =
        MetaDataStateChanged(this)
                .share()
