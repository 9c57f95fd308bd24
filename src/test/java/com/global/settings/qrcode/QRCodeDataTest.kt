/*
 * Checks the two QR codes of NotificationQRInteractor by rendering each one to a bitmap and
 * reading it back with ZXing. Firebase and a Koin module holding the Appboy instance are set up
 * first, so the interactor can reach the push token and the Braze user. The first code carries a
 * JSON payload and the second the Braze user id, and notificationType follows each call.
 */
package com.global.settings.qrcode

import android.app.Application
import android.graphics.Bitmap
import com.appboy.Appboy
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class QRCodeDataTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Firebase as the app starts it (FirebaseInitialiser), from the app's values and manifest.
        FirebaseApp.initializeApp(app)
        // Koin must be stopped in tearDown, because starting it again in the next test fails while
        // a context is still running.
        startKoin { modules(module { single { Appboy.getInstance(app) } }) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the QR codes carry the push token JSON, then the Braze user id`() {
        // Sets the user id that the second QR code is expected to carry.
        Appboy.getInstance(app).changeUser("listener-42")
        val interactor = NotificationQRInteractor(QRBitmapFactory())

        // 300 is the requested QR size; the scanned text must parse as a JSON object with type and
        // token fields.
        val push = JsonParser.parseString(interactor.createQRCode(300).blockingFirst().scan()).asJsonObject
        assertEquals(NotificationType.NACHO, interactor.notificationType)
        assertEquals("android", push["type"].asString)
        assertEquals(FirebaseInstanceId.getInstance().token, push["token"]?.asString)

        assertEquals("listener-42", interactor.createQRCode(300).blockingFirst().scan())
        assertEquals(NotificationType.BRAZE, interactor.notificationType)
    }
}

/** The text of the QR code in this image, as a scanner reads it. */
fun Bitmap.scan(): String {
    // getPixels fills the array row by row with a stride of width, the ARGB layout
    // RGBLuminanceSource reads; decode throws if it finds no QR code.
    val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
    return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
}
