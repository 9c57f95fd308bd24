/*
 * Builds QR bitmaps that alternate notification types on each request, starting with NACHO. The
 * type is stored before the factory runs, so notificationType reflects the latest requested type.
 */
package com.global.settings.qrcode

import android.graphics.Bitmap

import io.reactivex.Observable

/**
 * An interactor that creates QR code bitmaps, switching between notification types
 * on each request. The result is wrapped in an Observable.
 */
class NotificationQRInteractor(private val qrBitmapFactory: QRBitmapFactory) {

    private var lastNotificationType: NotificationType? = null

    val notificationType: NotificationType?
        get() {
            return lastNotificationType
        }

    fun createQRCode(dimension: Int): Observable<Bitmap> {
        // Runs on each subscription, emitting one bitmap without completing.
        return Observable.create<Bitmap> { emitter ->
            lateinit var qrImage: Bitmap
            // After NACHO comes BRAZE; any other type, or none yet, gives NACHO.
            lastNotificationType?.let { notificationType ->
                qrImage = when (notificationType) {
                    NotificationType.NACHO -> {
                        getQRCodeFromType(NotificationType.BRAZE, dimension)
                    }
                    else -> {
                        getQRCodeFromType(NotificationType.NACHO, dimension)
                    }
                }
            } ?: run {
                qrImage = getQRCodeFromType(NotificationType.NACHO, dimension)
            }
            emitter.onNext(qrImage)
        }
    }

    private fun getQRCodeFromType(type: NotificationType, dimension: Int): Bitmap {
        // The type is stored even if the factory call below then throws.
        lastNotificationType = type
        return qrBitmapFactory.create(type, dimension)
    }
}
