/*
 * Pairs the loaded hub item list with an integer position.
 */
package com.global.brandhub

import com.global.brandhub.hubitem.BrandHubItem

data class Data(val position: Int, val data: List<BrandHubItem>)
