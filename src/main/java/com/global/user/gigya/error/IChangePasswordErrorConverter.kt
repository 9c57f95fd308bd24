package com.global.user.gigya.error

/**
 * Adds nothing to IGSResponseErrorConverter. It lets password change errors take their own
 * converter.
 */
interface IChangePasswordErrorConverter : IGSResponseErrorConverter
