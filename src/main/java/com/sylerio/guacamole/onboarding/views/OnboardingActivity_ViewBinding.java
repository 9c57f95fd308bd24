/*
 * Binds OnboardingActivity's pager and indicator fields to views found under a source view and
 * wires the skip, done and next clicks to its handlers; unbind undoes both.
 */
package com.sylerio.guacamole.onboarding.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.guacamole.R;
import com.viewpagerindicator.CirclePageIndicator;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  private View skipView;

  private View doneView;

  private View nextView;

  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // With no source given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing, and the typed form also fails if the
    // view is not of the given class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.skip, "method 'onFinish'");
    skipView = view;
    // The debouncing listener drops a click that follows another one too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onFinish'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind throws, since target is cleared on the first; the button views are kept only
    // so their listeners can be removed here and stop calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;

    skipView.setOnClickListener(null);
    skipView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
