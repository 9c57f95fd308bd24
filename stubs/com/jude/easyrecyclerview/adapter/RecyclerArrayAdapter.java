// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude.easyrecyclerview, not served): a
// RecyclerView adapter over a list; subclasses create and bind the view holders.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<T> mObjects;
    protected final Context mContext;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, Arrays.asList(objects));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = new ArrayList<>(objects);
    }

    public void addAll(Collection<? extends T> collection) {
        int start = mObjects.size();
        mObjects.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }

    /** A copy, so callers may keep or serialise it. */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    @Override
    public int getItemCount() {
        // No headers or footers here; the library's count includes them.
        return mObjects.size();
    }
}
