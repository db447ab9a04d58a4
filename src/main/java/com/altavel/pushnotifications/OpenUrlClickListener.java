package com.altavel.pushnotifications;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

// OK on the message alert: shows the url in the app, through the activity's
// own WebView branch (the same intent, with alertonly "no"), and closes this one
public class OpenUrlClickListener extends DismissClickListener {

    public OpenUrlClickListener(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The copy keeps url and message; alertonly "no" makes the new activity load the WebView
        // instead of alerting again.
        activity.startActivity(new Intent(activity.getIntent()).putExtra(
                "alertonly", "no"));
        // Finishes only after the start, so the new activity replaces this one.
        super.onClick(dialog, which);
    }

}
