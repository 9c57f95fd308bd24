/*
 * Builds the Dagger main component from the Robolectric application, with a fresh DeepLinkModel,
 * and checks two facts about the resulting graph.
 */
package com.sylerio.guacamole.injection.components

import android.app.Application
import com.global.guacamole.deeplink.DeepLinkModel
import com.sylerio.guacamole.R
import com.sylerio.guacamole.injection.modules.MainModule
import com.sylerio.guacamole.injection.modules.NetworkMainModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Builds the graph the way GuacamoleApplication does and resolves entry points that need no Koin.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaggerMainComponentTest {

    @Test
    fun `foreground components share the graph's singletons and it reads the app's resources`() {
        val app = RuntimeEnvironment.getApplication()
        val component = DaggerMainComponent.builder()
            .mainModule(MainModule(app, DeepLinkModel()))
            .networkMainModule(NetworkMainModule())
            .build()

        // Each call to createForegroundComponent makes a separate component, yet both must hand
        // out the identical messageBus. assertSame compares references, so a bus scoped to each
        // foreground component would fail here.
        assertSame(component.createForegroundComponent().messageBus, component.createForegroundComponent().messageBus)
        // The resource provider resolves against the running app's resources, so app_name reads
        // "Smooth".
        assertEquals("Smooth", component.resourceProvider.getString(R.string.app_name))
    }
}
