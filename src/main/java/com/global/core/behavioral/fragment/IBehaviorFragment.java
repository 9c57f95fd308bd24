package com.global.core.behavioral.fragment;

import androidx.fragment.app.Fragment;

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable;

/**
 * What a fragment behavior may ask of its host fragment.
 */
public interface IBehaviorFragment extends IBehaviorLifecycleable {
    /**
     * The host fragment itself, for calls this interface does not cover.
     */
    Fragment getFragment();

    void setActionBarTitle(String title);

    void setBackButton(boolean enabled);

    /**
     * Call after a behavior's menu content changes, so the menu is built again.
     */
    void invalidateOptionsMenu();
}
