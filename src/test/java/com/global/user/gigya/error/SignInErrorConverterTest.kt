/*
 * Checks that the two Gigya error converters turn raw GigyaErrors into user-facing text. The
 * sign-in converter maps a refused local sign-in to a title and message. The create-account
 * converter parses the JSON validation details and yields one form error per field.
 */
package com.global.user.gigya.error

import android.app.Application
import com.gigya.android.sdk.network.GigyaError
import com.global.core.ConnectivityManagerWrapper_Factory
import com.global.user.gigya.SocialProvider
import com.global.user.presenters.TestResources
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInErrorConverterTest {

    @Test
    fun `a refused sign-in and a taken email become their messages`() {
        val resources = TestResources()
        val connectivity = ConnectivityManagerWrapper_Factory.newInstance(resources.context, null)

        // Only the code and the local provider drive the outcome; the asserted strings come from
        // the app's resources.
        val refused = SignInErrorConverter(resources, connectivity)
            .toError(SocialProvider.LOCAL, GigyaError(403042, "Invalid LoginID", null))
        assertEquals("Sign-in failed" to "Incorrect email or password", refused.title to refused.message)

        // The third argument is the JSON body that the converter reads with Gson to build the form
        // errors.
        val taken = CreateAccountErrorConverter(resources, Gson(), connectivity).toError(SocialProvider.LOCAL, GigyaError(400009, "Validation error",
            """{"validationErrors":[{"errorCode":400003,"message":"Email already exists","fieldName":"email"}]}"""))
        assertEquals(listOf(FormError(400003, "email", "This email already has an account")), taken.formErrors)
    }
}
