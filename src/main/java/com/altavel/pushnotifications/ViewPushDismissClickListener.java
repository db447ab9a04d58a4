/*
 * Same finishing handler as its parent, typed for the view-push activity.
 */
package com.altavel.pushnotifications;

public class ViewPushDismissClickListener extends DismissClickListener {

    public ViewPushDismissClickListener(AltaVelViewPushActivity activity) {
        super(activity);
    }

}
