/*
 * Finishes the activity it was given when any dialog button fires it.
 */
package com.altavel.pushnotifications;

import android.app.Activity;
import android.content.DialogInterface;

// OK on the message alert: closes the activity
public class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * Protected so subclasses can use the activity before finishing it.
     */
    protected final Activity activity;

    public DismissClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
