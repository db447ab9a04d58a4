/*
 * Shows one pushed message from intent extras: an alert dialog when "alertonly" is "yes",
 * otherwise the url in an external browser for "browser" or in a zoomable in-app WebView. The
 * browser path starts for result, so onActivityResult closes the activity once the user returns.
 * The alert buttons and the WebView client get this activity to act on.
 */
package com.altavel.pushnotifications;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AltaVelViewPushActivity extends Activity {

    String url;

    ProgressDialog progressDialog;

    /**
     * Any result from the browser opened below finishes this activity, unless it is already
     * finishing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!this.isFinishing())
            this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (AltaVelManager.DEBUG_MODE) {
            Log.d("FPSDK_AltaVelViewPushActivity", "onCreate");
        }

        super.onCreate(savedInstanceState);

        url = this.getIntent().getStringExtra("url");
        String openwhat = this.getIntent().getStringExtra("openwhat");
        String alertonly = this.getIntent().getStringExtra("alertonly");
        String message = this.getIntent().getStringExtra("message");

        // The extras "alertonly" and "openwhat" must be present, since equals is called on them
        // and a missing one throws NullPointerException.
        if (alertonly.equals("yes")) {

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Message");
            alertDialog.setMessage(message);

            // OK opens the page only for "inapp" with a non-null, non-empty url; otherwise it gets
            // the dismiss listener.
            if (openwhat.equals("inapp") && url.length() > 0) {
                alertDialog.setButton("OK", new ViewPushOpenUrlClickListener(this));
            } else {
                alertDialog.setButton("OK", new ViewPushDismissClickListener(this));
            }

            if (AltaVelManager.DEBUG_MODE) {
                Log.w("FPSDK_AltaVelViewPushActivity", "Display Alert");
            }

            alertDialog.show();
        } else {
            // Any other "openwhat" value, including "inapp", loads the url in the WebView below.
            if (openwhat.equals("browser")) {

                if (AltaVelManager.DEBUG_MODE) {
                    Log.d("FPSDK_AltaVelViewPushActivity", "Open " + url);
                }

                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);

                startActivityForResult(intent, 0);
            } else {
                if (AltaVelManager.DEBUG_MODE) {
                    Log.d("FPSDK_AltaVelViewPushActivity", "Open Webview "
                            + url);
                }

                // The final true shows an indeterminate spinner, kept in a field.
                progressDialog = ProgressDialog.show(this, "", "Loading...",
                        true);

                WebView webView = new WebView(this);

                WebSettings webSettings = webView.getSettings();
                webSettings.setSupportZoom(true);

                webView.setWebViewClient(new ViewPushWebViewClient(this));
                webView.loadUrl(url);

                this.setContentView(webView);
            }
        }
    }

}
