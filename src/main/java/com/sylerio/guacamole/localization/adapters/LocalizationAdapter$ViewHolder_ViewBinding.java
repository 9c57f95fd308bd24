/*
 * Binds and releases the two views of a LocalizationAdapter row holder: the constructor finds them
 * by id in the row view, and unbind clears them, throwing on a second call.
 */
package com.sylerio.guacamole.localization.adapters;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.guacamole.R;

public class LocalizationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalizationAdapter.ViewHolder target;

  public LocalizationAdapter$ViewHolder_ViewBinding(LocalizationAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateView'", CompoundButton.class);
  }

  @Override
  public void unbind() {
    LocalizationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.stateView = null;
  }
}
