/*
 * Loads a layout page as a list of blocks and resolves the recommendation placeholders in it.
 * getPage fetches the page and drops unsupported block types and promo banners without a link
 * type. If no recommendation blocks remain, it returns the list as is. Otherwise, it reads the
 * first value of the recommendations feature flag: when the flag is enabled and the user is signed
 * in, it fetches recommendations for the placeholder slugs and splices them in; in every other
 * case it removes the placeholders.
 */
package com.global.layout.api

import com.global.configuration.featureflag.Feature
import com.global.configuration.featureflag.FeatureFlagProvider
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.guacamole.data.bff.layout.BlockType
import com.global.guacamole.data.bff.layout.PagesApi
import com.global.guacamole.data.bff.layout.PlaceholderDTO
import com.global.guacamole.data.bff.layout.RecommendationDTO
import com.global.guacamole.data.bff.layout.RecommendationsApi
import com.global.guacamole.data.bff.layout.RecommendationsRequestDTO
import com.global.guacamole.data.bff.layout.RecommendationsResponseDTO
import com.global.user.models.ISignInUserModel

import io.reactivex.Single

class PageInteractor(
    private val pagesApi: PagesApi,
    private val recommendationsApi: RecommendationsApi,
    private val signInUserModel: ISignInUserModel,
    private val featureFlagProvider: FeatureFlagProvider
) {

    /**
     * The returned Single fails if the page request, the flag stream, the token lookup or the
     * recommendations request fails; firstOrError also makes it fail when the flag stream
     * completes without a value.
     */
    fun getPage(
        pagePath: String
    ): Single<List<BlockDTO>> =
        pagesApi.page(pagePath)
            .map { removeUnknownTypes(it.pages) }
            .flatMap { pages ->
                    if (!pages.any { it.type == BlockType.RECOMMENDATION }) {
                        Single.just(pages)
                    } else {
                        val recommendationBlocks = pages.filter { it.type == BlockType.RECOMMENDATION }
                        featureFlagProvider.isEnabled(Feature.RECOMMENDATIONS).firstOrError()
                            .flatMap { featureEnabled ->
                                if (featureEnabled && signInUserModel.isSignedIn()) {
                                    getRecommendationsSingle(recommendationBlocks)
                                        .map { replaceRecommendations(pages, it.fragments) }
                                } else {
                                    // minus removes every block equal to a placeholder, so when
                                    // the flag is off or the user is signed out, the page is
                                    // returned without those blocks.
                                    val updatedPages = pages.minus(recommendationBlocks)
                                    Single.just(updatedPages)
                                }
                            }
                    }
            }

    /**
     * Sends one PlaceholderDTO per placeholder slug, in page order; the request only starts after
     * the token Single succeeds.
     */
    private fun getRecommendationsSingle(placeholders: List<BlockDTO>): Single<RecommendationsResponseDTO> {
        return signInUserModel.getGigyaToken().flatMap { token ->
            recommendationsApi.recommendations(
                RecommendationsRequestDTO(placeholders.map { PlaceholderDTO(it.slug) }),
                token
            )
        }
    }

    /**
     * Each placeholder is replaced by the items of the first recommendation with the same slug, or
     * by nothing if none matches, and other blocks keep their place; for example, [HERO, rec a,
     * STACK] with a giving [X, Y] yields [HERO, X, Y, STACK].
     */
    private fun replaceRecommendations(pages: List<BlockDTO>, recommendations: List<RecommendationDTO>): List<BlockDTO> {
        return pages.flatMap {
            if (it.type == BlockType.RECOMMENDATION) {
                recommendations.firstOrNull { recommendation -> recommendation.slug == it.slug }?.items ?: listOf()
            } else {
                listOf(it)
            }
        }
    }

    private fun removeUnknownTypes(blocks: List<BlockDTO>) =
        blocks
            // Remove block types that are not supported by the apps
            .filter { Blocks.ALLOWLIST_TYPES.contains(it.type) }
            // Remove promo banners with invalid link
            .filter { it.type != BlockType.PROMO_BANNER || it.link.type != null }

    /**
     * A BlockType missing from this list never reaches getPage callers, so a newly supported type
     * has to be added here.
     */
    private object Blocks {
        val ALLOWLIST_TYPES =
            listOf(
                BlockType.HERO,
                BlockType.CAROUSEL,
                BlockType.PLAYLIST,
                BlockType.BANNER,
                BlockType.PROMO_BANNER,
                BlockType.ARTICLES_CAROUSEL,
                BlockType.STACK,
                BlockType.SOCIAL,
                BlockType.RECOMMENDATION
            )
    }

}
