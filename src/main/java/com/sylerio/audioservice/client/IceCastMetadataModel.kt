/*
 * Parses raw Icecast metadata strings into key-value maps and publishes them as an Rx stream.
 * Strings given to accept go into a PublishSubject, and metadataMapObservable parses each one,
 * keeping only the latest map for slow subscribers.
 */
package com.sylerio.audioservice.client

import com.global.guacamole.types.Logger
import java8.util.function.Consumer
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.subjects.PublishSubject

@Singleton
class IceCastMetadataModel @Inject constructor() : Consumer<String> {

    companion object {
        private val LOG = Logger.FACTORY.create(IceCastMetadataModel::class.java)

        private const val METADATA_DELIMITER = ";"
        private const val METADATA_KEY_VALUE_DELIMITER = "="
        private const val STRING_TERMINATOR = '\u0000'
    }

    private val rawMetadataSubject = PublishSubject.create<String>()

    var metadataMapObservable: Observable<Map<String, String>> = rawMetadataSubject
        .map { getMetadataMap(it) }
        .onBackpressureLatest()

    override fun accept(rawMetadata: String) {
        rawMetadataSubject.onNext(rawMetadata)
    }

    /**
     * Example: "StreamTitle=A;StreamUrl=x=y;" gives StreamTitle to A and StreamUrl to x=y, since
     * each piece splits at its first equals sign. Empty pieces and those starting with NUL are
     * dropped, a piece without an equals sign is logged and skipped, and a repeated key keeps its
     * last value.
     */
    private fun getMetadataMap(rawMetadata: String): Map<String, String> {
        return HashMap<String, String>().apply {
            rawMetadata
                .split(METADATA_DELIMITER.toRegex())
                .dropLastWhile { it.isEmpty() }
                .filterNot { it.isEmpty() || it[0] == STRING_TERMINATOR }
                .forEach { keyValueString ->
                    val keyValue = keyValueString.split(METADATA_KEY_VALUE_DELIMITER.toRegex(), 2)
                    if (keyValue.size >= 2) {
                        this[keyValue[0]] = keyValue[1]
                    } else {
                        LOG.e("Could not parse metadata into key=value: $keyValueString")
                    }
                }
        }
    }
}
