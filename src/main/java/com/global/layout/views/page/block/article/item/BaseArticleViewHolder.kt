/*
 * Shared base for article view holders, supplying the badge icon for each content type and a
 * common image size.
 */
package com.global.layout.views.page.block.article.item

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.global.guacamole.data.bff.layout.ArticleNewsType
import com.global.layout.R
import com.global.layout.views.ViewHolder

abstract class BaseArticleViewHolder(parent: ViewGroup, @LayoutRes layout: Int) : ViewHolder(parent, layout) {

    /**
     * Because this when is an expression over the enum, every ArticleNewsType constant must be
     * listed. Adding a constant without a branch here stops compilation.
     */
    fun getBadgeResource(type: ArticleNewsType): Int = when (type) {
        ArticleNewsType.ARTICLE -> R.drawable.ic_badge_article
        ArticleNewsType.VIDEO -> R.drawable.ic_play
        ArticleNewsType.AUDIO -> R.drawable.ic_badge_audio
        ArticleNewsType.GALLERY -> R.drawable.ic_badge_gallery
        ArticleNewsType.COMPETITION -> R.drawable.ic_badge_competition
    }

    companion object {
        /**
         * Passed as the size argument when subclasses load article images.
         */
        const val IMAGE_SIZE = 512
    }
}
