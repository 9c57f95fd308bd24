/*
 * Base for brand-themed modal dialogs. show attaches a dialog only when no fragment with that tag
 * exists, and passes the brand in its arguments. onCreateDialog builds a titleless, centred,
 * dimmed dialog styled with that brand's theme, and blocks dismissal by outside touch, cancel or
 * the back key.
 */
package com.sylerio.guacamole.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.global.configuration.style.BrandThemeResolver;
import com.global.core.ContextUtils;
import com.global.guacamole.brand.Brand;
import com.sylerio.guacamole.brand.BrandFragment;

public abstract class BrandDialog extends BrandFragment {
  private static final float DIM_OPACITY = 0.6f;

  protected static void show(FragmentActivity activity,
                             Brand brand,
                             BrandDialog dialog,
                             String tag) {
    // A second call with the same tag while a dialog is attached does nothing.
    boolean newDialog = activity.getSupportFragmentManager().findFragmentByTag(tag) == null;

    if (newDialog) {
      Bundle args = new Bundle();
      args.putSerializable("brand", brand);
      dialog.setArguments(args);

      dialog.show(activity.getSupportFragmentManager(), tag);
    }
  }

  public Dialog onCreateDialog(int layoutId) {
    Context context = ContextUtils
        .createStyledContext(getActivity(), BrandThemeResolver.getTheme(getBrand()));
    Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(layoutId);
    Window window = dialog.getWindow();
    window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    window.getAttributes().dimAmount = DIM_OPACITY;

    window.getAttributes().gravity = Gravity.CENTER;
    // The transparent window background lets the layout's own shape show around the content.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    // Returning true for back consumes the key so the dialog stays open; other keys pass through.
    dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    return dialog;
  }

}
