/*
 * Shows one brand as a clickable logo in a RecyclerView row and pushes taps into the screen's
 * intent stream.
 */
package com.global.catchup.views.brands

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.global.catchup.R
import com.global.catchup.api.CatchUpBrand
import com.global.core.utils.view.load

import io.reactivex.subjects.PublishSubject

class ItemViewHolder(parent: ViewGroup, private val intentSubject: PublishSubject<CatchUpBrandsIntent>) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_catchup_brand, parent, false)
    ) {

    fun bind(item: CatchUpBrand) {
        // The non-null assertion throws if the inflated layout has no item_image view.
        itemView.findViewById<ImageView>(R.id.item_image)!!.apply {
            load(item.brandLogoUrl)
            contentDescription = item.brand.title
            // The listener captures this call's item, so when a recycled holder is bound to
            // another brand the listener is replaced and reports the new brand.
            setOnClickListener {
                intentSubject.onNext(CatchUpBrandsIntent.BrandClicked(item))
            }
        }
    }
}
