/*
 * Keeps one TrackBufferer per URI and gives created data sources a lookup that returns that URI's
 * buffer, or null. setBuffers stops and drops the bufferers that are no longer wanted and starts
 * one for each requested URL. clear stops them all and empties the map.
 */
package com.sylerio.audioservice.service.playback.exo.datasource

import android.content.Context
import android.net.Uri
import com.global.guacamole.utils.data.getOptional
import com.global.guacamole.utils.data.putIfAbsent
import com.google.android.exoplayer2.upstream.DataSource
import com.sylerio.audioservice.service.playback.exo.datasource.utils.TrackBuffer
import com.sylerio.audioservice.service.playback.exo.datasource.utils.TrackBufferer
import java8.lang.Iterables.forEach
import java8.util.function.Function
import rx.functions.Func1
import java.util.HashMap

class BufferedDataSourceFactory(private val context: Context) : DataSource.Factory {
  private val bufferedDataSourceMap = HashMap<Uri, TrackBufferer>()

  fun setBuffers(
    currentTrackUrl: Uri,
    bufferUrls: Set<Uri>
  ) {
    // The outdated keys are collected before removal, so the map is not changed while its keys are
    // scanned.
    val outdatedBuffers = HashSet(bufferedDataSourceMap.keys.filter {
      // The current track is kept even when it is missing from bufferUrls, so playback does not
      // lose its buffer.
      !bufferUrls.contains(it) && it != currentTrackUrl
    })
    forEach(outdatedBuffers) { bufferedDataSourceMap.remove(it)!!.stop() }

    // start() runs once per URL in bufferUrls on every call, whether or not that URL was already
    // mapped.
    forEach(bufferUrls) {
      putIfAbsent(bufferedDataSourceMap, it) {
        TrackBufferer(
          VariableUrlDataSource(
            DefaultOkHttpDataSource()
          ),
          it
        )
      }.start()
    }
  }

  override fun createDataSource(): DataSource {
    // An unmapped URI yields null, which sends reads to the network.
    return UniversalDataSource(context, Func1<Uri, TrackBuffer?> { url: Uri ->
      getOptional(bufferedDataSourceMap, url)
        .map<TrackBuffer>(Function<TrackBufferer, TrackBuffer> { trackBufferer: TrackBufferer? -> trackBufferer?.getBuffer() })
        .orElse(null)
    })
  }

  fun clear() {
    forEach(bufferedDataSourceMap.values) { it.stop() }
    bufferedDataSourceMap.clear()
  }
}
