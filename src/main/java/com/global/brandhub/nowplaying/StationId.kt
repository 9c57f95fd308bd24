/*
 * Station ids are plain Ints; the alias adds no type checking.
 */
package com.global.brandhub.nowplaying

typealias StationId = Int
