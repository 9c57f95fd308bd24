/*
 * Lists the third-party services whose use needs user consent, as checked through
 * LocalConsentRepo.
 */
package com.global.userconsent.consent

enum class ConsentableItem {
    NIELSEN,
    GOOGLE_IMA,
    APPSFLYER,
    GOOGLE,
    FACEBOOK
}
