/*
 * An OkHttp-backed source that uses a default-built client and the JVM's http.agent property as
 * its user agent.
 */
package com.sylerio.audioservice.service.playback.exo.datasource

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import okhttp3.OkHttpClient

class DefaultOkHttpDataSource(
  client: OkHttpClient = OkHttpClient.Builder().build(),
) : OkHttpDataSource(client, System.getProperty("http.agent"), null)
