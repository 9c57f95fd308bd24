/*
 * Builds a square QR code bitmap for a notification type. data picks a payload object, ZXing
 * encodes that object's message string into a BitMatrix, and create copies the matrix pixel by
 * pixel into a bitmap of the requested size.
 */
package com.global.settings.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.global.settings.qrcode.data.BrazeConfigDTO
import com.global.settings.qrcode.data.NachoConfigDTO
import com.global.settings.qrcode.data.QRCodeData
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

class QRBitmapFactory {

    /**
     * A WriterException thrown while encoding is passed on to the caller.
     */
    @Throws(WriterException::class)
    fun create(type: NotificationType, dimension: Int): Bitmap {
        val writer = QRCodeWriter()

        // Creates a BitMatrix with the type the width and height
        val bitMatrix: BitMatrix = writer.encode(data(type).message, BarcodeFormat.QR_CODE, dimension, dimension)

        // Creates a QR Matrix Bitmap in RGB_565 format and interrogates the bit matrix image
        val bmp = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.RGB_565)
        // Visits every pixel, so a dimension of 512 means 262,144 setPixel calls; set bits become
        // black and all others white.
        for (x in 0 until dimension) {
            for (y in 0 until dimension) {
                bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bmp
    }

    /**
     * Builds a new payload on each call, so the message is worked out again every time.
     */
    fun data(type: NotificationType): QRCodeData = when (type) {
        NotificationType.NACHO -> NachoConfigDTO()
        NotificationType.BRAZE -> BrazeConfigDTO()
    }
}
