/*
 * Checks the HD URL from LiveRadioUrlBuilder. The stream URL keeps its own query, {{hdauth}} in
 * the template becomes an id:seconds:hash token under auth, and the decorator's playerid parameter
 * is added afterwards.
 */
package com.sylerio.guacamole.playback.live.utils

import android.app.Application
import android.net.Uri
import com.sylerio.guacamole.analytics.InstallationIdProvider
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class LiveRadioUrlBuilderTest {

    @Test
    fun hdUrlKeepsItsQueryAddsTheSignedTokenThenThePlayerId() {
        // The builder receives this same provider, so the token's id can be compared with the
        // installation id it hands out.
        val installationIdProvider = InstallationIdProvider(RuntimeEnvironment.getApplication())
        val url = Uri.parse(LiveRadioUrlBuilder(installationIdProvider)
            .withStreamUrl("https://media.example/heart-hd.aac?skey=1")
            .withHdStreamQueryTemplate("auth={{hdauth}}")
            .withDecorator { Uri.parse(it).buildUpon().appendQueryParameter("playerid", "Android").build().toString() }
            .build())

        assertEquals("1", url.getQueryParameter("skey"))
        assertEquals("Android", url.getQueryParameter("playerid"))
        // The token splits on colons into exactly the three parts destructured here: id, seconds
        // and hash.
        val (id, seconds, hash) = url.getQueryParameter("auth")!!.split(":")
        assertEquals(installationIdProvider.installationId, id)
        // This recomputes the hash: SHA-256 over the id, the seconds and the fixed key string,
        // joined by colons. Each byte is written as two uppercase hex digits, so the 32-byte
        // digest gives 64 characters.
        val expected = MessageDigest.getInstance("SHA-256")
            .digest("$id:$seconds:YOUR_HD_AUDIO_SECRET_KEY".toByteArray())
            .joinToString("") { "%02X".format(it) }
        assertEquals(expected, hash)
    }
}
