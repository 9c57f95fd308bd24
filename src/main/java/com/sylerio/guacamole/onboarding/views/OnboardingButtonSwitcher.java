/*
 * Listens to the pager and, over the swipe between the second-last and last page, fades skip and
 * next out and done in. On each page selection it moves next or done to the top of the button
 * container so that button takes the clicks.
 */
package com.sylerio.guacamole.onboarding.views;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.guacamole.R;

class OnboardingButtonSwitcher extends ViewPager.SimpleOnPageChangeListener {

   private final int mSecondLastPagePos;

   @BindView(R.id.skip) View mSkipButton;
   @BindView(R.id.next) View mNextButton;
   @BindView(R.id.done) View mDoneButton;
   @BindView(R.id.button_container) FrameLayout mButtonContainer;

   OnboardingButtonSwitcher(View root, int numOfPages) {
      // Example: with 4 pages this is 2; scrolling from page 2 at offset 0.25 gives skip and next
      // alpha 0.75 and done 0.25, and selecting page 3 raises done.
      mSecondLastPagePos = numOfPages - 2;
      ButterKnife.bind(this, root);
   }

   @Override  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      if (position == mSecondLastPagePos) {
         mSkipButton.setAlpha(1F - positionOffset);
         mNextButton.setAlpha(1F - positionOffset);
         mDoneButton.setAlpha(positionOffset);
      }
   }

   @Override  public void onPageSelected(int position) {
      if (position <= mSecondLastPagePos) makeClickable(mNextButton);
      else makeClickable(mDoneButton);
   }

   //Re-adding the view puts it on top of its siblings so it receives the clicks
   private void makeClickable(View view) {
      mButtonContainer.removeView(view);
      mButtonContainer.addView(view);
   }
}
