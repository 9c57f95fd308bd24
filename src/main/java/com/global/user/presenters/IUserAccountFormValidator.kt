/*
 * Form validator for the account forms, keyed by InputId.
 */
package com.global.user.presenters

import com.global.core.view.FormValidator

interface IUserAccountFormValidator : FormValidator<InputId>
