/*
 * Binds each DownloadedShow to a row inflated from mydownloads_show_item, setting only its title
 * text.
 */
package com.sylerio.guacamole.mydownloads.main.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.layout.views.RecyclerListAdapter
import com.sylerio.guacamole.R
import com.sylerio.guacamole.mydownloads.models.DownloadedShow
import com.sylerio.guacamole.types.OnItemClickListener

/**
 * The downloaded shows on the My Downloads tab; a tap on a row goes to the click listener.
 */
class MyDownloadsAdapter(private val clickListener: OnItemClickListener<DownloadedShow>) :
    RecyclerListAdapter<MyDownloadsAdapter.ViewHolder, DownloadedShow>() {

    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
     * layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mydownloads_show_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val show = get(position)
        // Looked up on every bind; !! throws if the layout lacks show_title.
        holder.itemView.findViewById<TextView>(R.id.show_title)!!.text = show.title
        // Set anew on each bind so a recycled row reports the show bound now, not its previous
        // one.
        holder.itemView.setOnClickListener { clickListener.onItemClick(show) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
