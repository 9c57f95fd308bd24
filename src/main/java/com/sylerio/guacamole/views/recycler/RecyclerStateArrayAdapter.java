/*
 * List adapter whose Serializable items can be saved into a Bundle under "list" and added back
 * later.
 */
package com.sylerio.guacamole.views.recycler;

import android.content.Context;
import android.os.Bundle;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.Serializable;
import java.util.List;

public abstract class RecyclerStateArrayAdapter<T extends Serializable> extends RecyclerArrayAdapter<T> {
  private static final String KEY_DATA = "list";

  public RecyclerStateArrayAdapter(Context context) {
    super(context);
  }

  public RecyclerStateArrayAdapter(Context context, T[] objects) {
    super(context, objects);
  }

  public RecyclerStateArrayAdapter(Context context, List<T> objects) {
    super(context, objects);
  }

  public Bundle saveState() {
    Bundle bundle = new Bundle();
    bundle.putSerializable(KEY_DATA, (Serializable) getAllData());

    return bundle;
  }

  public void restoreState(Bundle state) {
    // A bundle without the key yields null and leaves the adapter unchanged.
    List<T> data = (List<T>) state.getSerializable(KEY_DATA);

    if (data != null) {
      // Restoring appends rather than replaces, so items already in the adapter stay in front of
      // the restored ones.
      addAll(data);
    }
  }
}
