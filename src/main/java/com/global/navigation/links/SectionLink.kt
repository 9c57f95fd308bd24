/*
 * Link to a MainSection, marked Serializable; this class never sets href.
 */
package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import com.global.navigation.MainSection
import java.io.Serializable

data class SectionLink(val section: MainSection): Link(), Serializable
