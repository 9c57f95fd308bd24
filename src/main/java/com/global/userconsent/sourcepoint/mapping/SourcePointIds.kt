/*
 * Common type for SourcePoint id entries, exposing only the consentable item each one describes.
 */
package com.global.userconsent.sourcepoint.mapping

import com.global.userconsent.consent.ConsentableItem

interface SourcePointIds {
    val consentableItem: ConsentableItem
}
