package com.global.brandhub.nowplaying

import android.content.Context
import android.graphics.drawable.Drawable
import com.global.brandhub.R
import com.global.configuration.style.BrandThemeResolver
import com.global.guacamole.brand.Brand

/**
 * Retrieve artwork placeholders, at the moment only from app resources.
 * Format agnostic (parse into Drawable and leave drawable property of ui)
 */
internal class ArtworkRepository(private val appContext: Context) {

  /**
   * A null drawable is cached too, so a brand with no placeholder attribute is not looked up
   * again.
   */
  private val artworkPlaceholderMap: MutableMap<Brand, Drawable?> = mutableMapOf()

  /**
   * Retrieve the artwork placeholder for a given brand, only fetching from app
   * resources once
   */
  fun brandArtworkPlaceholder(brand: Brand): Drawable? {
    if (artworkPlaceholderMap.containsKey(brand)) {
      return artworkPlaceholderMap[brand]
    }

    // The attribute array holds one entry, so the drawable is read at index 0 below.
    val styledAttributes = appContext.obtainStyledAttributes(BrandThemeResolver.getTheme(brand), arrayOf(R.attr.artworkPlaceholder).toIntArray())

    val drawable = styledAttributes.getDrawable(0)

    // The typed array must be recycled after reading and before returning; it cannot be used
    // afterwards.
    styledAttributes.recycle()

    artworkPlaceholderMap[brand] = drawable
    return drawable
  }


}
