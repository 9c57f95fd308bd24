/*
 * Checks how LinkFragmentFactory routes links. A SectionLink goes to the injected
 * MainFragmentFactory, and that factory's fragment comes back unchanged and flagged as a tab root;
 * for SettingsLink the factory returns null.
 */
package com.sylerio.guacamole.behaviors.navigation

import android.app.Application
import androidx.fragment.app.Fragment
import com.global.core.behavioral.behaviors.SettingsLink
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.sylerio.guacamole.main.views.MainFragmentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class LinkFragmentFactoryTest {

    @Test
    fun `a section link opens its tab root from the main factory, a settings link is left to the activity route`() {
        val tabRoot = Fragment()
        // Records each section the main factory is asked for, so the test can show it was called
        // exactly once, for PODCASTS.
        val asked = mutableListOf<MainSection>()
        val factory = LinkFragmentFactory(object : MainFragmentFactory {
            override fun create(link: SectionLink): Fragment = tabRoot.also { asked.add(link.section) }
        })

        val section = factory.createFragmentFor(SectionLink(MainSection.PODCASTS))!!
        // assertSame checks identity: the fragment must be the main factory's own instance, not a
        // copy.
        assertSame(tabRoot, section.fragment)
        assertTrue(section.isRoot)
        assertEquals(listOf(MainSection.PODCASTS), asked)

        // Null means this factory builds no fragment for a settings link.
        assertNull(factory.createFragmentFor(SettingsLink))
    }
}
