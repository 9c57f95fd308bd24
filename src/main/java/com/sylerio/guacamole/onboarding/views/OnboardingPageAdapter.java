/*
 * Supplies the onboarding pager with one page per entry in PAGE_LAYOUTS, each an
 * OnboardingPageLayout built from that layout. The pager calls instantiateItem to add a page and
 * destroyItem to remove it, and isViewFromObject matches them by identity because the page view
 * itself is returned as the key.
 */
package com.sylerio.guacamole.onboarding.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sylerio.guacamole.R;

/**
 * The onboarding pages. Every page is an OnboardingPageLayout, which OnboardingActivity's page
 * transformer relies on.
 */
class OnboardingPageAdapter extends PagerAdapter {

   /**
    * The array's length sets the page count; all three entries use the same layout.
    */
   private static final int[] PAGE_LAYOUTS = {
         R.layout.onboarding_page, R.layout.onboarding_page, R.layout.onboarding_page
   };

   @Override public int getCount() {
      return PAGE_LAYOUTS.length;
   }

   @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
      OnboardingPageLayout page = new OnboardingPageLayout(container.getContext(), PAGE_LAYOUTS[position]);
      container.addView(page);
      return page;
   }

   @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
   }

   @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
   }
}
