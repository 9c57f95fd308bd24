/*
 * Joins a tab layout holder with Koin access, so that implementations can inject their own
 * dependencies.
 */
package com.global.core.behavioral.behaviors

import com.global.core.ITabLayoutHolder

import org.koin.core.KoinComponent

interface TabsAnalytics : ITabLayoutHolder, KoinComponent
