/*
 * Shows the onboarding pages in a ViewPager with a dot indicator, a per-page parallax transform
 * and an OnboardingButtonSwitcher that swaps the next and done buttons as pages change. Skip and
 * done both mark onboarding as finished and open MainActivity.
 */
package com.sylerio.guacamole.onboarding.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.global.guacamole.storage.Preferences;
import com.sylerio.guacamole.R;
import com.sylerio.guacamole.injection.InjectorProvider;
import com.sylerio.guacamole.main.views.MainActivity;
import com.viewpagerindicator.CirclePageIndicator;

import javax.inject.Inject;

public class OnboardingActivity extends AppCompatActivity {

   @BindView(R.id.view_pager) ViewPager mViewPager;
   @BindView(R.id.page_indicator) CirclePageIndicator mPageIndicator;

   private final OnboardingPageAdapter mAdapter = new OnboardingPageAdapter();

   @Inject Preferences mPreferences;

   @Override  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before ButterKnife.bind, which looks up the pager and indicator in
      // it, and injection must finish before any click handler reads mPreferences.
      setContentView(R.layout.onboarding_activity);
      InjectorProvider.getForegroundInjector().inject(this);
      ButterKnife.bind(this);

      mViewPager.setAdapter(mAdapter);
      mViewPager.setPageTransformer(false, this::transformPage);
      mViewPager.addOnPageChangeListener(new OnboardingButtonSwitcher(mViewPager.getRootView(), mAdapter.getCount()));
      mPageIndicator.setViewPager(mViewPager);
   }

   @OnClick({R.id.skip, R.id.done}) void onFinish() {
      mPreferences.getOnboardingPagesDone().set(true);
      startActivity(new Intent(this, MainActivity.class));
      // Finishing takes this activity off the back stack, so going back from MainActivity doesn't
      // return to the pages.
      finish();
   }

   @OnClick(R.id.next) void onNext() {
      mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
   }

   /**
    * Every page the adapter supplies must be an OnboardingPageLayout, or this cast throws
    * ClassCastException.
    */
   private void transformPage(View page, float position) {
      ((OnboardingPageLayout) page).transformPage(position);
   }
}
