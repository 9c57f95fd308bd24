/*
 * Turns a presenter link DTO into an optional navigation link for the given brand.
 */
package com.global.myradio.models

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkContentType
import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkDTO
import com.global.navigation.links.ArticleLink
import java8.util.Optional

class MyRadioDeepLinkFactory {

  fun getDeepLinkOptionalActionFrom(presenterLinkDTO: MyRadioPresenterLinkDTO, brand: Brand): Optional<Link> {
    // Only ARTICLE content yields a link, built from the DTO's title and contentUrl; any other
    // type falls through to empty.
    when (presenterLinkDTO.contentType) {
      MyRadioPresenterLinkContentType.ARTICLE -> return Optional.of(ArticleLink(presenterLinkDTO.title, brand, presenterLinkDTO.contentUrl))
      else -> {}
    }

    return Optional.empty()
  }


}
