package com.sylerio.guacamole.behaviors;

import com.global.core.behavioral.activity.IBehaviorActivity;
import com.sylerio.guacamole.R;
import com.sylerio.guacamole.utils.ShareUtils;

/**
 * This is a very simple Behavior to attach Share functionality to an Activity.
 * It should be called whenever you want a quick, easy way to add a Share button to an
 * Activity that has no confusing logic.
 *
 */
public class ShareableActivityBehavior extends MenuItemActivityBehavior {

    private final String mShareTitle;
    private final String mSubject;
    private final String mBody;

    /**
     * @param shareTitle A title for the operation of sharing. E.g., if you want to share
     *                   a show, it might be "Share ShowName"
     * @param subject The subject of what you're actually sharing. E.g., if you want to
     *                share a show, it would be "ShowName" (so NOT "Share ShowName", and
     *                just "ShowName")
     * @param body The body of what you're sharing, which relates more to the URL or the
     *             end result for what you're actually going to share. The format of this
     *             field is up to you.
     */
    public ShareableActivityBehavior(String shareTitle, String subject, String body) {
        // Binds this behavior to the menu item with id R.id.share, so the activity's menu must
        // contain that item for onClick to fire.
        super(R.id.share);
        this.mShareTitle = shareTitle;
        this.mSubject = subject;
        this.mBody = body;
    }

    @Override
    protected void onClick(IBehaviorActivity activity) {
        // The three strings are passed as given at construction, so a null or stale value shows up
        // in the share sheet unchanged.
        ShareUtils.openDefaultShareSheet(activity, mShareTitle, mSubject, mBody);
    }

}
