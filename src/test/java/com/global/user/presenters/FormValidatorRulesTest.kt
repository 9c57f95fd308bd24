/*
 * Resolves strings and values from the app's real resources through `TestResources`, so the
 * validator's messages match the shipped text. The test then checks form-validation rules for each
 * input type. Each check returns the error message, with an empty string meaning the value passed.
 * For some inputs a second value decides the rule: a date pattern, a country, the old password or
 * the password to match.
 */
package com.global.user.presenters

import android.app.Application
import android.content.Context
import com.global.core.IResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** Strings straight from the app's resources. */
class TestResources(override val context: Context = RuntimeEnvironment.getApplication()) : IResourceProvider {
    /**
     * Formatted strings use Android's format arguments, the same way the app resolves them.
     */
    override fun getString(id: Int) = context.getString(id)
    override fun getString(id: Int, vararg formatArgs: Any) = context.getString(id, *formatArgs)
    override fun getDimen(id: Int) = context.resources.getDimension(id)
    override fun getInteger(id: Int) = context.resources.getInteger(id)
    override fun getBool(id: Int) = context.resources.getBoolean(id)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormValidatorRulesTest {

    @Test
    fun `valid input passes and invalid or empty input gets its message`() {
        val validator = UserAccountFormValidator(FormValidatorRules(TestResources()))
        // `optional` defaults to empty for inputs that need no second value.
        fun check(id: InputId, value: String, optional: String = "") = validator.validateInput(id, value, optional).errorMessage

        assertEquals("", check(InputId.EMAIL, "ann@example.com"))
        assertEquals("Enter your email", check(InputId.EMAIL, ""))
        assertEquals("Enter a valid email", check(InputId.EMAIL, "ann@"))
        assertEquals("", check(InputId.DATE_OF_BIRTH, "05/03/1990", "dd/MM/yyyy"))
        // The date passes the pattern but is still refused, because 31/02 is not a real date.
        assertEquals("Enter a valid date of birth", check(InputId.DATE_OF_BIRTH, "31/02/1990", "dd/MM/yyyy"))
        assertEquals("", check(InputId.POST_CODE, "SW1A 1AA", "United Kingdom"))
        assertEquals("Enter a valid UK postcode", check(InputId.POST_CODE, "12345", "United Kingdom"))
        // Outside the United Kingdom the same value passes, so the postcode rule depends on the
        // country.
        assertEquals("", check(InputId.POST_CODE, "12345", "Other"))
        // Shorter than six characters fails even though an old password is given.
        assertEquals("Use at least 6 characters", check(InputId.NEW_PASSWORD, "abc", "old-secret"))
        assertEquals("Passwords do not match", check(InputId.CONFIRM_PASSWORD, "secret1", "secret2"))
        assertEquals("Enter your first name", check(InputId.FIRST_NAME, ""))
    }
}
