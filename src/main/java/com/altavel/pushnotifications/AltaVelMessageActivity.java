/*
 * Shows content for a push notification, choosing what to do from intent extras. With "doWhat" set
 * to "viewMessage" it shows the message in an alert, opens the url in an external browser, or
 * loads it in an in-app WebView. With "viewOptin" it shows an agreement page above a Close/OK bar
 * and returns RESULT_CANCELED or RESULT_OK to the caller. Without "doWhat" it forwards all extras
 * to the app's own activity for the package's ".MESSAGE" action, or only logs the event and
 * finishes.
 */
package com.altavel.pushnotifications;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

public class AltaVelMessageActivity extends Activity {

    /**
     * Target address from the "url" extra, set only on the viewMessage path and kept as a field
     * after onCreate returns.
     */
    String url;

    /**
     * Agreement page for viewOptin; because it is static, the debug-mode replacement below stays
     * for every later instance in the same process.
     */
    static private String eulaUrl = "https://secure.pushvendor.example/eula?device=yes";

    /**
     * Assigned on each WebView path; this class never dismisses it.
     */
    ProgressDialog progressDialog;

    /**
     * Any result from the browser started with request code 0 closes this activity; checking
     * isFinishing avoids a second finish call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!this.isFinishing())
            this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (AltaVelManager.DEBUG_MODE) {
            Log.d("FPSDK_AltaVelMessageActivity", "onCreate");
        }

        super.onCreate(savedInstanceState);

        // A null value selects the event-dispatch branch instead of a display mode.
        String doWhat = this.getIntent().getStringExtra("doWhat");

        if (doWhat != null) {
            if (doWhat.equals("viewMessage")) {

                url = this.getIntent().getStringExtra("url");
                String openwhat = this.getIntent().getStringExtra("openwhat");
                String alertonly = this.getIntent().getStringExtra("alertonly");
                String message = this.getIntent().getStringExtra("message");

                // The "alertonly" and "openwhat" extras must be present, since equals is called on
                // them directly and a missing one throws NullPointerException.
                if (alertonly.equals("yes")) {

                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle("Message");
                    alertDialog.setMessage(message);

                    // OK opens the page only for "inapp" with a non-empty url; for example "inapp"
                    // with url "" gets the dismiss listener instead.
                    if (openwhat.equals("inapp") && url.length() > 0) {
                        alertDialog.setButton("OK", new OpenUrlClickListener(this));
                    } else {
                        alertDialog.setButton("OK", new DismissClickListener(this));
                    }

                    if (AltaVelManager.DEBUG_MODE) {
                        Log.w("FPSDK_AltaVelMessageActivity", "Display Alert");
                    }

                    alertDialog.show();
                } else {
                    // Any value other than "browser", such as "inapp", falls through to the in-app
                    // WebView.
                    if (openwhat.equals("browser")) {

                        if (AltaVelManager.DEBUG_MODE) {
                            Log.d("FPSDK_AltaVelMessageActivity", "Open " + url);
                        }

                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);

                        // Started for result so that onActivityResult finishes this activity when
                        // the user returns.
                        startActivityForResult(intent, 0);
                    } else {

                        if (AltaVelManager.DEBUG_MODE) {
                            Log.d("FPSDK_AltaVelMessageActivity", "Open Webview "
                                    + url);
                        }

                        // The final true makes the dialog indeterminate, with a spinner and no
                        // progress value.
                        progressDialog = ProgressDialog.show(this, "",
                                "Loading...", true);

                        WebView webView = new WebView(this);

                        WebSettings webSettings = webView.getSettings();
                        webSettings.setSupportZoom(true);

                        // The client is given this activity so it can act on it while pages load.
                        webView.setWebViewClient(new MessageWebViewClient(this));
                        webView.loadUrl(url);

                        this.setContentView(webView);
                    }
                }
            } else {
                if (doWhat.equals("viewOptin")) {

                    progressDialog = ProgressDialog.show(this, "", "Loading...",
                            true);

                    LinearLayout baseLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams baseLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    baseLayout.setOrientation(LinearLayout.VERTICAL);
                    // Child views come in order: the page on top, the button bar beneath.
                    baseLayoutParams.setMargins(0, 0, 0, 0);
                    baseLayout.setLayoutParams(baseLayoutParams);

                    WebView webView = new WebView(this);
                    webView.setScrollContainer(false);
                    LinearLayout.LayoutParams webviewParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    webView.setLayoutParams(webviewParams);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setSupportZoom(true);

                    webView.setWebViewClient(new MessageWebViewClient(this));

                    if (AltaVelManager.DEBUG_MODE) {
                        // Writes the static field, so the sandbox page is used from here on.
                        eulaUrl = "http://www.sandbox.pushvendor.example/eula?device=yes";
                    }

                    webView.loadUrl(eulaUrl);

                    LinearLayout buttonBar = new LinearLayout(this);
                    // The bar is 50 pixels tall, since LayoutParams sizes are in pixels.
                    LinearLayout.LayoutParams buttonBarParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, 50);
                    buttonBar.setOrientation(LinearLayout.HORIZONTAL);
                    buttonBar.setLayoutParams(buttonBarParams);
                    buttonBar.setGravity(Gravity.BOTTOM);

                    Button btnAccept = new Button(this, null,
                            android.R.attr.buttonStyleSmall);
                    btnAccept.setText("OK");
                    btnAccept.setGravity(Gravity.RIGHT);
                    btnAccept.setBackgroundColor(Color.GREEN);

                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.FILL_PARENT);
                    btnAccept.setLayoutParams(buttonLayoutParams);

                    Button btnCancel = new Button(this, null,
                            android.R.attr.buttonStyleSmall);
                    btnCancel.setText("Close");
                    btnCancel.setGravity(Gravity.LEFT);
                    btnCancel.setLayoutParams(buttonLayoutParams);

                    // The results reach whichever activity started this one for result.
                    btnAccept.setOnClickListener(v -> {
                        setResult(RESULT_OK);
                        finish();
                    });
                    btnCancel.setOnClickListener(v -> {
                        setResult(RESULT_CANCELED);
                        finish();
                    });

                    // Close is added first so it sits to the left of OK in the horizontal bar.
                    buttonBar.addView(btnCancel);
                    buttonBar.addView(btnAccept);

                    baseLayout.addView(webView);
                    baseLayout.addView(buttonBar);

                    this.setContentView(baseLayout);

                }
            }
        } else {

            // "eventType" must be present here, since equals is called on it.
            String eventType = this.getIntent().getStringExtra("eventType");

            if (eventType.equals("PUSH_RECEIVE_EVENT")) {

                Intent messageIntent = new Intent();

                // Built from the app's package name; for package "com.example.app" the action is
                // "com.example.app.MESSAGE".
                String action = getApplicationContext().getPackageName()
                        + ".MESSAGE";
                messageIntent.setAction(action);

                // If the target is already in the task, activities above it are cleared and, with
                // SINGLE_TOP, it gets the intent through onNewIntent rather than being recreated.
                messageIntent
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // Copies every extra, so the receiving activity sees the same eventType and
                // payload.
                messageIntent.putExtras(this.getIntent().getExtras());

                try {
                    startActivity(messageIntent);
                } catch (ActivityNotFoundException e) {
                    Log.w("FPSDK_AltaVelMessageActivity",
                            "Can't launch activity. Are you sure you have an activity with '"
                                    + action + "' action in your manifest?");
                    Log.e("FPSDK_AltaVelMessageActivity",
                            "ERROR: " + e.getMessage());

                }
            } else {

                // Event types other than PUSH_RECEIVE_EVENT are only logged, then the activity
                // closes.
                String eventMessage = this.getIntent().getStringExtra(
                        "eventMessage");

                Log.d("FPSDK_AltaVelMessageActivity", "Event type: "
                        + eventType);
                Log.d("FPSDK_AltaVelMessageActivity", "Event Message: "
                        + eventMessage);

                if (!this.isFinishing())
                    this.finish();
            }
        }
    }

}
