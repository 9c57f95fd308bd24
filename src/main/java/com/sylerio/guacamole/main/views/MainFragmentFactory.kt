package com.sylerio.guacamole.main.views

import androidx.fragment.app.Fragment
import com.global.navigation.links.SectionLink

/** Makes the root fragment of a bottom-nav section. */
interface MainFragmentFactory {
    /**
     * The return type is non-null, so every SectionLink passed in must yield a fragment.
     */
    fun create(link: SectionLink): Fragment
}
