/*
 * Turns relative article and legal links into full URLs by prefixing a base URL. Article links
 * that are already full pass through unchanged. Brandless links use a fixed base chosen by the
 * dev-endpoint flag. Branded article links and legal links take the news base URL from the brand's
 * localisation details and use only the first emission, or an error if none comes.
 */
package com.global.webviews

import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.navigation.links.ArticleLink
import io.reactivex.Single

class ConstructFullArticleLinkInteractor(
    private val localisationModel: ILocalizationModel,
    private val featuresConfigModel: IFeaturesConfigModel
) {
    fun getCompleteArticleLink(link: ArticleLink): Single<ArticleLink> {
        return when {
            link.isFullUrl() -> {
                Single.just(link)
            }
            // This branch is reached only for links that are not full.
            link.brand == null -> {
                val baseUrl =
                    if (featuresConfigModel.isDevEndpointEnabled) {
                        "http://api-dev.example"
                    } else {
                        "http://api.example"
                    }

                Single.just(getFullDeepLinkUrl(link, baseUrl))
            }
            else ->
                localisationModel
                    .getDetailsObservable(link.brand!!)
                    .map { it.features.news.baseUrl }
                    .map { getFullDeepLinkUrl(link, it) }
                    .firstOrError()
        }
    }

    /**
     * The path is appended as is, with no separator added between base and path.
     */
    fun getCompleteLegalLink(url: String, brand: Brand): Single<String> {
        return localisationModel
            .getDetailsObservable(brand)
            .map { it.features.news.baseUrl }
            .map { it + url }
            .firstOrError()
    }

    private fun getFullDeepLinkUrl(old: ArticleLink, baseUrl: String): ArticleLink {
        // points the link at the AMP version of the page
        val newHref = baseUrl.replace("www.", "amp.") + old.href
        return ArticleLink(old.title, old.brand, newHref)
    }
}
