/*
 * A single shared Link object that identifies the settings destination for the navigator.
 */
package com.global.core.behavioral.behaviors

import com.global.guacamole.data.bff.navigation.Link

object SettingsLink : Link()
