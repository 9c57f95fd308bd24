/*
 * ButterKnife binding for the activity. The constructor looks up the three views by id and assigns
 * them to the activity's fields, failing if a view is missing or has the wrong type. unbind clears
 * those fields once.
 */
package com.sylerio.guacamole.localization.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.global.error.FullscreenErrorView;
import com.global.ui_components.progressbar.LoadingProgressBar;
import com.sylerio.guacamole.R;

public class LocalizationActivity_ViewBinding implements Unbinder {
  private LocalizationActivity target;

  public LocalizationActivity_ViewBinding(LocalizationActivity target) {
    // This constructor binds against the whole window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LocalizationActivity_ViewBinding(LocalizationActivity target, View source) {
    this.target = target;

    target.mLocalizationsView = Utils.findRequiredViewAsType(source, R.id.localization_list, "field 'mLocalizationsView'", RecyclerView.class);
    target.mLoaderView = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoaderView'", LoadingProgressBar.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, com.global.ads.R.id.error_screen, "field 'mErrorView'", FullscreenErrorView.class);
  }

  @Override
  public void unbind() {
    LocalizationActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocalizationsView = null;
    target.mLoaderView = null;
    target.mErrorView = null;
  }
}
