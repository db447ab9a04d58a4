/*
 * Parent's open-in-app handler, accepting only the view-push activity.
 */
package com.altavel.pushnotifications;

public class ViewPushOpenUrlClickListener extends OpenUrlClickListener {

    public ViewPushOpenUrlClickListener(AltaVelViewPushActivity activity) {
        super(activity);
    }

}
