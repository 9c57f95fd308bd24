/*
 * Holds one consentable item's SourcePoint vendor id and its purpose ids, which default to an
 * empty set.
 */
package com.global.userconsent.sourcepoint.mapping

import com.global.userconsent.consent.ConsentableItem

data class SourcePointCustomIds(
        override val consentableItem: ConsentableItem,
        val vendorId: String,
        val purposeIds: Set<String> = emptySet()) : SourcePointIds
