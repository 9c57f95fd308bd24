/*
 * Holds the string qualifiers that tie each vendor's consent checker provider to the places that
 * inject it.
 */
package com.sylerio.guacamole.injection.modules

object ConsentInjectableNames {
    const val GOOGLE_ADVERTISING_PRODUCTS = "Google Advertising Products"
    const val NIELSEN_MARKETING_CLOUD = "Nielsen Marketing Cloud"
    const val APPSFLYER = "Apps Flyer"
    const val FACEBOOK = "Facebook"
}
