/*
 * Returns the retry handler to use for a given brand.
 */
package com.global.corecontracts.error.rx

import com.global.guacamole.brand.Brand

interface ITimedStreamStateRetryHandler {

    fun forBrand(brand: Brand): IRetryHandler
}
