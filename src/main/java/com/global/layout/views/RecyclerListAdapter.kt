/*
 * Keeps the adapter's items in one private list and pairs each change with the matching
 * RecyclerView notification; getAll hands out a read-only view of that list.
 */
package com.global.layout.views

import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

abstract class RecyclerListAdapter<T : RecyclerView.ViewHolder, R>() : RecyclerView.Adapter<T>() {

    private val mDataSet: MutableList<R> = mutableListOf()

    /**
     * @return the size of the data set provided.
     */
    override fun getItemCount(): Int {
        return mDataSet.size
    }

    fun get(position: Int) = mDataSet[position]

    fun getAll() : List<R>  = Collections.unmodifiableList(mDataSet)

    fun clear() {
        mDataSet.clear()
        notifyDataSetChanged()
    }

    fun addAll(items: List<R>) {
        // The old size is where the inserted range starts, so adding three items to five notifies
        // positions 5 to 7.
        val first = mDataSet.size
        mDataSet.addAll(items)
        notifyItemRangeInserted(first, items.size)
    }

    fun isDataEquals(items : Collection<R>) : Boolean {
        return mDataSet == items
    }

    open fun set(items: List<R>?) {
        mDataSet.clear()
        mDataSet.addAll(items!!)
        notifyDataSetChanged()
    }

}
