/*
 * Defines the only action the brand hub MVI flow can dispatch, a data fetch request.
 */
package com.global.brandhub

import com.global.guacamole.mvi.MviAction

sealed class BrandHubAction : MviAction {
    object FetchDataAction : BrandHubAction()
}
