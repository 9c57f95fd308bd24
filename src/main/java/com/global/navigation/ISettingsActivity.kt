package com.global.navigation

/**
 * Lets navigation start the app's settings screen without depending on its class.
 */
interface ISettingsActivity
