/*
 * Singleton navigation target passed to the navigator for My Library.
 */
package com.global.core.behavioral.behaviors

import com.global.guacamole.data.bff.navigation.Link

object MyLibraryLink : Link()
