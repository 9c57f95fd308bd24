package com.global.user.gigya.error

/**
 * Adds nothing to IGSResponseErrorConverter. It lets sign-in errors take their own converter.
 */
interface ISignInErrorConverter : IGSResponseErrorConverter
