/*
 * Resolves the account-linking link for the settings screen. getExternalLink pairs the latest
 * features config with the account-linking token. For each pair it asks AlexaAppUtil whether the
 * installed app qualifies. It returns an ExternalAppLink built from alexaAppUrl if so, else an
 * ExternalLink built from lwaFallbackUrl, with the token filling the {{state}} placeholder.
 */
package com.global.settings.alexa

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.settings.AmazonDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import com.global.navigation.links.ExternalAppLink
import com.global.navigation.links.ExternalLink
import com.global.user.models.ISignInUserModel

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import kotlin.Pair

class AlexaInteractor(
    private val alexaAppUtil: AlexaAppUtil,
    private val signInUserModel: ISignInUserModel,
    private val globalConfigInteractor: GlobalConfigInteractor
) {

    /**
     * combineLatest emits only after both sources have emitted, then again whenever either
     * changes, so the app check reruns on each emission.
     */
    fun getExternalLink(context: Context): Observable<Link> =
        Observable.combineLatest(
            globalConfigInteractor.featuresObservable,
            signInUserModel.getAccountLinkingToken(),
            BiFunction<GlobalFeaturesDTO, String, Pair<AmazonDTO, String>> { features, token ->
                Pair(features.accountLinking.amazon, token)
            }
        )
            .map { (amazonConfig, token) ->
                when (alexaAppUtil.doesAlexaAppSupportAppToApp(context)) {
                    // replace ignores case and substitutes every occurrence of the placeholder.
                    true -> ExternalAppLink(
                        amazonConfig.alexaAppUrl.replace("{{state}}", token, true)
                    )
                    else -> ExternalLink(
                        amazonConfig.lwaFallbackUrl.replace("{{state}}", token, true)
                    )
                }
            }

    class AlexaAppUtil {
        fun doesAlexaAppSupportAppToApp(context: Context): Boolean {
            return try {
                val packageInfo = context.packageManager.getPackageInfo(
                    ALEXA_PACKAGE_NAME,
                    0
                )
                // From API 28 the installed version must be strictly above
                // REQUIRED_MINIMUM_VERSION_CODE. Below API 28, where longVersionCode is
                // unavailable, being installed is enough. && binds tighter than ||.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                        packageInfo.longVersionCode > REQUIRED_MINIMUM_VERSION_CODE ||
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.P &&
                        null != packageInfo

            } catch (ex: PackageManager.NameNotFoundException) {
                // If the package is not installed, getPackageInfo throws, and that is reported as
                // unsupported.
                false
            }
        }

        companion object {
            private const val ALEXA_PACKAGE_NAME = "com.amazon.dee.app"
            private const val REQUIRED_MINIMUM_VERSION_CODE = 866607211
        }
    }
}
