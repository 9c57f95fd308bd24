/*
 * Menu behavior whose construction injects the analytics dependency. On a tap, onClick logs the
 * brand title and current section, then navigates; setSection changes which section later taps
 * report.
 */
package com.sylerio.guacamole.behaviors;

import android.content.Intent;

import com.global.core.IForegroundAnalytics;
import com.global.core.behavioral.activity.IBehaviorActivity;
import com.global.guacamole.brand.Brand;
import com.sylerio.guacamole.R;
import com.sylerio.guacamole.injection.InjectorProvider;
import com.sylerio.guacamole.main.views.MainActivity;

import javax.inject.Inject;

/**
 * <p>This menu item behavior lets the activity go back to the station picker.  It logs the tap
 * and handles being notified when that menu item was selected.</p>
 */
public class CanGoStationPickerActivityBehavior extends MenuItemActivityBehavior {

    private final Brand mBrand;

    private Section mSection;

    @Inject
    IForegroundAnalytics mAnalytics;

    public CanGoStationPickerActivityBehavior(Section section) {
        // Without a brand argument, the behavior reports the GLOBAL brand.
        this(Brand.GLOBAL, section);
    }

    public CanGoStationPickerActivityBehavior(Brand brand, Section section) {
        super(R.id.go_to_station_picker);
        mBrand = brand;
        mSection = section;
        // Injection runs in the constructor, so mAnalytics is set before any onClick can use it.
        InjectorProvider.getForegroundInjector().inject(this);
    }

    @Override
    public void onClick(IBehaviorActivity activity) {
        mAnalytics.logGlobalHomeButtonTapped(mBrand.getTitle(), mSection.section);
        goToStationPicker(activity);
    }

    private void goToStationPicker(IBehaviorActivity activity) {
        Intent intent = new Intent(activity.getCompatActivity(), MainActivity.class);
        // CLEAR_TOP removes the activities above an existing MainActivity in the task instead of
        // adding another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.getCompatActivity().startActivity(intent);
        // Finishing the calling activity keeps it from staying behind the station picker.
        activity.finish();
    }

    public void setSection(Section section) {
        this.mSection = section;
    }
}
