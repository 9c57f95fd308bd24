package com.global.core.advertising

import com.global.core.behavioral.activity.IActivityBehavior

/**
 * The activity behavior that shows display ads in the activity it is added to.
 */
interface IAdActivityBehavior : IActivityBehavior
