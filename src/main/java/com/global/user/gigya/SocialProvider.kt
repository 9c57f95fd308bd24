/*
 * Maps each sign-in provider to a display title and the provider string the Gigya SDK uses; from()
 * matches that string exactly, case-sensitively, and throws IllegalArgumentException on anything
 * else.
 */
package com.global.user.gigya

enum class SocialProvider(val title: String, val gigyaValue: String) {
    FACEBOOK("Facebook", "facebook"),
    TWITTER("Twitter", "twitter"),
    APPLE("Apple", "apple"),
    LOCAL("Site", "site");

    companion object {
        fun from(gigyaValue: String): SocialProvider {
            return when (gigyaValue) {
                FACEBOOK.gigyaValue -> FACEBOOK
                TWITTER.gigyaValue -> TWITTER
                APPLE.gigyaValue -> APPLE
                LOCAL.gigyaValue -> LOCAL
                else -> throw IllegalArgumentException("$gigyaValue is not valid for social provider")
            }
        }
    }
}
