/*
 * On an activity's creation, reads a stored onboarding flag and, when it is false, hides the
 * activity's content, launches OnboardingActivity, sets the flag and shows the content again half
 * a second later. Preferences is injected in the constructor, so it is ready before onCreate reads
 * it.
 */
package com.sylerio.guacamole.onboarding.behaviors;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.global.core.behavioral.activity.IBehaviorActivity;
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior;
import com.global.guacamole.storage.PersistentBoolean;
import com.global.guacamole.storage.Preferences;
import com.sylerio.guacamole.injection.InjectorProvider;
import com.sylerio.guacamole.onboarding.views.OnboardingActivity;

import javax.inject.Inject;

public class OnboardingBehavior extends AbstractActivityBehavior {

   @Inject Preferences mPreferences;

   public OnboardingBehavior() {
      InjectorProvider.getForegroundInjector().inject(this);
   }

   @Override  public void onCreate(IBehaviorActivity activity, Bundle savedInstanceState) {
      super.onCreate(activity, savedInstanceState);
      PersistentBoolean doneOnboarding = mPreferences.getOnboardingPagesDone();
      if (!doneOnboarding.get()) {
         //Hide the content while the onboarding screen opens, show it again after a short delay
         View content = activity.findViewById(android.R.id.content);
         content.setVisibility(View.GONE);
         activity.startActivity(context -> new Intent(context, OnboardingActivity.class));
         // The flag is set right after launching, so a later onCreate that reads it as true skips
         // this branch even if the user leaves onboarding without pressing skip or done.
         doneOnboarding.set(true);
         new Handler().postDelayed(() -> content.setVisibility(View.VISIBLE), 500);
      }
   }
}
