/*
 * Parent's loading-dialog client, reading the view-push activity's progress dialog.
 */
package com.altavel.pushnotifications;

public class ViewPushWebViewClient extends MessageWebViewClient {

    public ViewPushWebViewClient(AltaVelViewPushActivity activity) {
        super(activity.progressDialog);
    }

}
