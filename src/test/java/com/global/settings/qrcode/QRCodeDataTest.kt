package com.global.settings.qrcode

import android.app.Application
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.os.Bundle
import com.appboy.Appboy
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class QRCodeDataTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The registrars the firebase-iid and firebase-installations manifests declare; the build
        // does not merge AAR manifests.
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            name = ComponentDiscoveryService::class.java.name
            packageName = app.packageName
            metaData = Bundle().apply {
                listOf("com.google.firebase.iid.Registrar", "com.google.firebase.installations.FirebaseInstallationsRegistrar")
                    .forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        })
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1234567890:android:0123456789abcdef")
            .setApiKey("AIza" + "0".repeat(35)).setProjectId("test").setGcmSenderId("1234567890").build())
        startKoin { modules(module { single { Appboy.getInstance(app) } }) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the QR codes carry the push token JSON, then the Braze user id`() {
        Appboy.getInstance(app).changeUser("listener-42")
        val interactor = NotificationQRInteractor(QRBitmapFactory())

        val push = JsonParser.parseString(interactor.createQRCode(300).blockingFirst().scan()).asJsonObject
        assertEquals(NotificationType.NACHO, interactor.notificationType)
        assertEquals("android", push["type"].asString)
        assertEquals(FirebaseInstanceId.getInstance().token, push["token"]?.asString)

        assertEquals("listener-42", interactor.createQRCode(300).blockingFirst().scan())
        assertEquals(NotificationType.BRAZE, interactor.notificationType)
    }

    private fun Bitmap.scan(): String {
        val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
    }
}
