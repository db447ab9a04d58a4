/*
 * Hides a progress dialog when the WebView reports its page finished, and dismisses it only while
 * it is still showing.
 */
package com.altavel.pushnotifications;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Dismisses the activity's "Loading..." dialog once the page has finished
public class MessageWebViewClient extends WebViewClient {

    private final ProgressDialog progressDialog;

    public MessageWebViewClient(AltaVelMessageActivity activity) {
        // Reads the activity's dialog now, so the dialog must exist before this client is built.
        this(activity.progressDialog);
    }

    MessageWebViewClient(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

}
