package com.global.user.gigya.error

/**
 * Implemented by CreateAccountErrorConverter, which adds per-field form errors.
 */
interface ICreateAccountErrorConverter : IGSResponseErrorConverter
