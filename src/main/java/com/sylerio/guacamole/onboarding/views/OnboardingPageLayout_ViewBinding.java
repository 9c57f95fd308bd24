/*
 * Fills the page layout's two layer fields from views under a source and nulls them on unbind,
 * throwing if unbind runs twice.
 */
package com.sylerio.guacamole.onboarding.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.guacamole.R;

public class OnboardingPageLayout_ViewBinding implements Unbinder {
  private OnboardingPageLayout target;

  public OnboardingPageLayout_ViewBinding(OnboardingPageLayout target) {
    // With one argument the layout itself is the source, so the layers must be its descendants, as
    // after the inflating constructor.
    this(target, target);
  }

  public OnboardingPageLayout_ViewBinding(OnboardingPageLayout target, View source) {
    this.target = target;

    target.mLayer2 = Utils.findRequiredView(source, R.id.layer2, "field 'mLayer2'");
    target.mLayer3 = Utils.findRequiredView(source, R.id.layer3, "field 'mLayer3'");
  }

  @Override
  public void unbind() {
    OnboardingPageLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayer2 = null;
    target.mLayer3 = null;
  }
}
