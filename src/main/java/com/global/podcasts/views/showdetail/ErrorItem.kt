/*
 * Wraps the network failure kind that ErrorViewHolder turns into an error message.
 */
package com.global.podcasts.views.showdetail

import com.global.guacamole.types.NetworkException

data class ErrorItem(val kind: NetworkException.Kind) : ShowAdapterItem(3)
