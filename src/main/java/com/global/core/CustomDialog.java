/*
 * Base class for fragment dialogs that the user must answer. show() adds a dialog only when no
 * fragment with the given tag is already present, which prevents duplicates. onCreateDialog builds
 * a titleless, centred dialog from a layout, dims the screen behind it, and blocks dismissal by
 * outside touch, cancel and the back key.
 */
package com.global.core;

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

import com.global.core.behavioral.fragment.BehaviorFragment;

public abstract class CustomDialog extends BehaviorFragment {
    /**
     * Amount of dimming behind the window, from 0 for none to 1 for fully dark.
     */
    private static final float DIM_OPACITY = 0.6F;

    protected static void show(FragmentActivity activity, CustomDialog dialog, String tag) {
        // Duplicates are detected only by tag lookup, so each dialog type needs its own tag.
        boolean alertNotVisible = activity.getSupportFragmentManager().findFragmentByTag(tag) == null;
        if (alertNotVisible) {
            // An empty argument bundle is attached before showing.
            dialog.setArguments(new Bundle());
            dialog.show(activity.getSupportFragmentManager(), tag);
        }
    }

    public Dialog onCreateDialog(int layoutResId) {
        Context context = ContextUtils.createStyledContext(getActivity(), 0);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutResId);
        // Window settings are applied after setContentView. The transparent background lets the
        // layout draw its own shape over the dimmed screen.
        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.getAttributes().dimAmount = DIM_OPACITY;
        window.getAttributes().gravity = Gravity.CENTER;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Swallow the back key so the dialog can't be dismissed with it
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }
}
