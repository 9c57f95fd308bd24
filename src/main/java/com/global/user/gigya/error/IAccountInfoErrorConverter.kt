package com.global.user.gigya.error

/**
 * Adds nothing to IGSResponseErrorConverter. It lets account info errors take their own converter.
 */
interface IAccountInfoErrorConverter : IGSResponseErrorConverter
