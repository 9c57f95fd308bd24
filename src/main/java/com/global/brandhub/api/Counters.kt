package com.global.brandhub.api

// A station with no counter entry yet counts as zero callers.
internal fun Int?.orZero(): Int = this ?: 0
