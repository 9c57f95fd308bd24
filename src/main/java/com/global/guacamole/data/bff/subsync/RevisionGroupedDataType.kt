/*
 * Result of grouping: a sync target, its revision id and its payloads.
 */
package com.global.guacamole.data.bff.subsync

data class RevisionGroupedDataType(val type: SyncType,
                                   val revisionId: String,
                                   val groupedData: List<HashMap<String, Any>>)
