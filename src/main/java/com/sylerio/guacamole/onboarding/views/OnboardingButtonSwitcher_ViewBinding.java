/*
 * Fills the switcher's button and container fields from views under the given source, which the
 * switcher passes as the pager's root view, and clears them on unbind.
 */
package com.sylerio.guacamole.onboarding.views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.guacamole.R;

public class OnboardingButtonSwitcher_ViewBinding implements Unbinder {
  private OnboardingButtonSwitcher target;

  public OnboardingButtonSwitcher_ViewBinding(OnboardingButtonSwitcher target, View source) {
    this.target = target;

    target.mSkipButton = Utils.findRequiredView(source, R.id.skip, "field 'mSkipButton'");
    target.mNextButton = Utils.findRequiredView(source, R.id.next, "field 'mNextButton'");
    target.mDoneButton = Utils.findRequiredView(source, R.id.done, "field 'mDoneButton'");
    // The typed lookup fails unless the container view is a FrameLayout, the field's declared
    // type.
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'mButtonContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OnboardingButtonSwitcher target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkipButton = null;
    target.mNextButton = null;
    target.mDoneButton = null;
    target.mButtonContainer = null;
  }
}
