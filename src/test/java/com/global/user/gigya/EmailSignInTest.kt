/*
 * Runs an email account through sign-up and then sign-in against the real Gigya-backed user model,
 * with test resources for the strings. Collaborators that this path does not reach are filled by
 * `unused`, which builds interface proxies that answer defaults, or by a constructor-less
 * `BrazeAccountManager`. Both schedulers are trampolines, so each Rx chain runs on the test thread
 * and its effects can be asserted on the next line. The sign-in half attaches both presenters to
 * hand-made views, then drives them through the listener the email presenter registers. The
 * presenters record their results in the captured message list and the `dismissed` flag.
 */
package com.global.user.gigya

import android.app.Application
import android.content.Context
import com.global.core.ConnectivityManagerWrapper_Factory
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.messages.Message
import com.global.guacamole.storage.UserPreferences
import com.global.notification.push.BrazeAccountManager
import com.global.user.UserAnalytics
import com.global.user.gigya.error.CreateAccountErrorConverter
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.gigya.error.SignInErrorConverter
import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInUserModel
import com.global.user.presenters.EmailSignInPresenter
import com.global.user.presenters.SignInPresenter
import com.global.user.presenters.TestResources
import com.global.user.views.signin.EmailSignInViewListener
import com.global.user.views.signin.IEmailSignInView
import com.global.user.views.signin.ISignInView
import com.google.gson.Gson
import com.sylerio.guacamole.storage.InterProcessStorage
import com.sylerio.guacamole.storage.PersistentStorage
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

// Collaborators sign-up and sign-in do not reach: flags answer false, numbers 0, streams never emit.
private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
    when (m.returnType) {
        // A proxy whose handler returns null for a primitive return type throws, so Boolean and
        // Int calls answer false and 0 instead.
        Boolean::class.javaPrimitiveType -> false
        Int::class.javaPrimitiveType -> 0
        // Observable calls get a stream that never emits, so a subscriber neither runs nor
        // completes.
        Observable::class.java -> Observable.never<Any>()
        else -> null
    }
})

/**
 * Lets a call site write `unused()` and have the proxy type inferred from the expected parameter
 * type.
 */
private inline fun <reified T> unused(): T = unused(T::class.java)

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailSignInTest {

    // Robolectric's application, giving the shared preferences and context that the real storage
    // and Gigya initialiser need.
    private val app: Application = RuntimeEnvironment.getApplication()
    private val resources = TestResources()
    // Trampoline runs each scheduled task on the calling thread, which is why the assertions need
    // no waiting.
    private val schedulers = object : SchedulersProvider {
        override val main = Schedulers.trampoline()
        override val background = Schedulers.trampoline()
    }
    // Preferences over real SharedPreferences, shared by the user model and the assertions on the
    // signed-in account.
    private val preferences = UserPreferences({ InterProcessStorage(app, it) },
        PersistentStorage(app.getSharedPreferences("avocado", Context.MODE_PRIVATE)), Gson())
    // The same GigyaApi instance serves sign-up, logout and sign-in, so the account created first
    // is the one later signed into.
    private val gigyaApi = GigyaApi(GigyaInitialiser.Impl(app), unused(), resources)
    // The connectivity wrapper is passed to both error converters.
    private val connectivity = ConnectivityManagerWrapper_Factory.newInstance(app, null)

    // The Braze user switch is left out: push messaging is not what is tested here.
    private val userModel: ISignInUserModel = object : ISignInUserModel by SignInUserModel(unused(), gigyaApi, unused(), preferences,
        unused(), unused(), unused(), unused(), unused(), uninitialised(), schedulers, resources, unused()) {
        // Emptied so that the constructor-less Braze manager handed to the model is not used by
        // calls that come through this object.
        override fun changeBrazeUser(userId: String) {}
    }

    @Test
    fun `an account made by email sign-up signs in again with its password`() {
        // Set only by the listener's onSuccess, so it stays null if sign-up never reports back.
        var signedUp: UserAccountDetails? = null
        GigyaEmailSignUpHandler(Gson(), userModel, gigyaApi, CreateAccountErrorConverter(resources, Gson(), connectivity))
            .register(UserAccountDetails(firstName = "Ann", lastName = "Lee", email = "ann@example.com", loginProvider = "site",
                dayOfBirth = "5", monthOfBirth = "3", yearOfBirth = "1990", gender = "f", country = "Other"),
                "secret1", false, null, object : SignUpListener {
                    override fun onSuccess(account: UserAccountDetails) { signedUp = account }
                    // A sign-up failure is thrown as an assertion error, so the test fails with
                    // Gigya's message rather than a null email below.
                    override fun onSignUpFailed(error: GigyaCustomError) = throw AssertionError(error.message)
                })
        // Checked right after register, relying on the trampoline schedulers to have already
        // delivered onSuccess.
        assertEquals("ann@example.com", signedUp?.email)
        assertTrue(userModel.isSignedIn())

        // Later, signed out, the user signs in with email and password.
        gigyaApi.logout()
        preferences.clearForSignOut()
        assertFalse(userModel.isSignedIn())

        val messages = mutableListOf<Message>()
        // Records every posted message; all other bus calls go to the default-answering proxy.
        val bus = object : IMessageBus by unused() {
            override fun postMessage(message: Message) { messages += message }
        }
        val listeners = mutableListOf<EmailSignInViewListener>()
        // The email presenter registers its listener through addListener when attached, and the
        // test calls back through that listener.
        val emailView = object : IEmailSignInView by unused() {
            override val originScreen = "settings"
            override fun addListener(listener: EmailSignInViewListener) { listeners += listener }
            override fun removeListener(listener: EmailSignInViewListener) { listeners -= listener }
            override fun setWebLinks(signInLinksDTO: SignInLinksDTO) {}
            override fun hideLoader() {}
        }
        var dismissed = false
        // dismissLoginView marks the end of a successful sign-in; the other overrides are the
        // calls the flow makes on this view.
        val signInView = object : ISignInView by unused() {
            override fun onLoginSuccess() {}
            override fun showAdditionalDataForm() {}
            override fun dismissLoginView() { dismissed = true }
        }
        // Attached before any sign-in, so it can dismiss the view when the user model reports the
        // user as signed in.
        SignInPresenter(userModel, schedulers).onAttach(signInView)
        EmailSignInPresenter(GigyaEmailSignInHandler(userModel, gigyaApi, SignInErrorConverter(resources, connectivity)),
            unused(), bus, unused(), UserAnalytics.Impl(unused()), schedulers).onAttach(emailView)

        // A wrong password must post exactly one error message and leave the login view open.
        listeners.single().onSignInClicked("wrong1", "ann@example.com")
        assertEquals(listOf(ErrorMessage("Incorrect email or password")), messages)
        assertFalse(dismissed)

        // The right password signs in, stores the account's details in preferences and dismisses
        // the view.
        listeners.single().onSignInClicked("secret1", "ann@example.com")
        assertTrue(userModel.isSignedIn())
        assertEquals("Ann", preferences.signedInAccount.get().firstName)
        assertTrue(dismissed)
    }

    // BrazeAccountManager is a class whose user switch is skipped above; it is never called.
    @Suppress("UNCHECKED_CAST")
    private fun uninitialised(): BrazeAccountManager {
        // Unsafe is reached through reflection on its private singleton field.
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        // allocateInstance makes the object without running any constructor, so every field holds
        // its default null, zero or false.
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, BrazeAccountManager::class.java) as BrazeAccountManager
    }
}
