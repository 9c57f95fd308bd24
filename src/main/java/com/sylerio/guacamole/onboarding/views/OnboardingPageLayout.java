/*
 * A page that shifts two child layers sideways by different fractions of its width as it scrolls,
 * giving a parallax effect; OnboardingActivity's page transformer calls transformPage with each
 * page's position.
 */
package com.sylerio.guacamole.onboarding.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.guacamole.R;

public class OnboardingPageLayout extends RelativeLayout {

   private static final int LAYER_3_PARALLAX_FACTOR = 3;
   private static final int LAYER_2_PARALLAX_FACTOR = 5;

   @BindView(R.id.layer2) View mLayer2;
   @BindView(R.id.layer3) View mLayer3;

   public OnboardingPageLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Only this constructor inflates and binds the layers that transformPage uses.
    */
   OnboardingPageLayout(Context context, int resId) {
      super(context);
      LayoutInflater.from(context).inflate(resId, this);
      ButterKnife.bind(this);
   }

   void transformPage(float positionOffset) {
      int pageWidth = getWidth();
      // Integer division comes first: with width 1080 and position -0.5, layer2 moves 216 * -0.5 =
      // -108 px and layer3 360 * -0.5 = -180 px.
      mLayer2.setTranslationX((pageWidth / LAYER_2_PARALLAX_FACTOR) * positionOffset);
      mLayer3.setTranslationX((pageWidth / LAYER_3_PARALLAX_FACTOR) * positionOffset);
   }
}
