/*
 * Runs every shared viewing case against the view-push activity alone.
 */
package com.altavel.pushnotifications;

import android.app.Activity;

public class AltaVelViewPushActivityTest extends ViewingCases {

    @Override
    Class<? extends Activity> activityClass() {
        return AltaVelViewPushActivity.class;
    }
}
