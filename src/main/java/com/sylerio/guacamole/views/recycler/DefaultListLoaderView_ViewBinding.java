/*
 * Connects DefaultListLoaderView's mLoadTextView to its loading_text child and clears the field
 * again on unbind; unbind may run only once.
 */
package com.sylerio.guacamole.views.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.guacamole.R;

public class DefaultListLoaderView_ViewBinding implements Unbinder {
  private DefaultListLoaderView target;

  public DefaultListLoaderView_ViewBinding(DefaultListLoaderView target) {
    this(target, target);
  }

  public DefaultListLoaderView_ViewBinding(DefaultListLoaderView target, View source) {
    this.target = target;

    // Throws if source has no loading_text of type TextView, rather than leaving the field null.
    target.mLoadTextView = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DefaultListLoaderView target = this.target;
    // Nulling target makes any second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadTextView = null;
  }
}
