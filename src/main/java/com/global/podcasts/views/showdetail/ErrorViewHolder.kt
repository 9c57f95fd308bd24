/*
 * Shows an error row through a CompactErrorViewDelegate. The delegate is pointed at the compact
 * error view once, and then each bind picks the network or data message.
 */
package com.global.podcasts.views.showdetail

import android.view.ViewGroup
import com.global.error.CompactErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.types.NetworkException
import com.global.podcasts.R
import kotlinx.android.synthetic.main.error_list_item.view.*

class ErrorViewHolder(parent: ViewGroup)
    : ShowViewHolder(parent, R.layout.error_list_item), IErrorViewDelegate by CompactErrorViewDelegate() {

    // Runs before any bind, so the delegate has its view before it must show anything.
    init {
        initErrorView({ itemView.error_view_compact })
    }

    override fun <T : ShowAdapterItem> bind(item: T) {
        if (item is ErrorItem) {
            // Any other kind leaves the view unchanged.
            when (item.kind) {
                NetworkException.Kind.CONNECTIVITY -> showNetworkError()
                NetworkException.Kind.DATA -> showDataError()
                else -> Unit
            }
        }
    }
}
