/*
 * Base for article holders, giving them a shared requested image size and a mapping from article
 * news type to badge drawable.
 */
package com.global.layout.views.carousel

import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.global.guacamole.data.bff.layout.ArticleNewsType
import com.global.layout.R
import com.global.layout.views.page.ViewHolder

abstract class BaseArticleViewHolder(parent: ViewGroup,
                                     @LayoutRes layoutRes: Int)
    : ViewHolder(parent, layoutRes) {

    companion object {
        const val IMAGE_SIZE = 512
    }

    /**
     * Because this when is used as an expression, it must cover every ArticleNewsType. VIDEO
     * reuses the play icon.
     */
    fun getBadgeResource(type: ArticleNewsType): Int = when (type) {
        ArticleNewsType.ARTICLE -> R.drawable.ic_badge_article
        ArticleNewsType.AUDIO -> R.drawable.ic_badge_audio
        ArticleNewsType.VIDEO -> R.drawable.ic_play
        ArticleNewsType.GALLERY -> R.drawable.ic_badge_gallery
        ArticleNewsType.COMPETITION -> R.drawable.ic_badge_competition
    }
}
