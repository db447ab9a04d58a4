/*
 * Holds the JUnit cases that both viewing activities must pass, run under Robolectric; each
 * subclass supplies the activity class and may add extras through intent(). Helpers build the
 * launch intent from the alertonly, openwhat and url extras, start the activity through its full
 * lifecycle, and check the loading dialog against the WebView. The cases cover an alert whose OK
 * opens the url in the app or just closes, a browser hand-off that finishes on return, and a
 * direct in-app WebView.
 */
package com.altavel.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

// What both activities show for a push or message; each subclass names its activity
@RunWith(RobolectricTestRunner.class)
public abstract class ViewingCases {

    static final String URL = "https://news.example/today";

    abstract Class<? extends Activity> activityClass();

    // The intent an app sends, before the extras that choose the mode
    Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), activityClass());
    }

    Intent intent(String alertonly, String openwhat, String url) {
        return intent().putExtra("alertonly", alertonly).putExtra("openwhat", openwhat)
                .putExtra("url", url).putExtra("message", "Sale today");
    }

    Activity start(Intent intent) {
        // setup() runs create through resume, so dialogs and loads happen before the assertions.
        return Robolectric.buildActivity(activityClass(), intent).setup().get();
    }

    static View content(Activity activity) {
        // The first child of the content frame is the view the activity set.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void clickOk(AlertDialog alert) {
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so any work the click posted runs before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // "Loading..." shows while the WebView loads the url, and goes once the page finishes
    static void assertLoads(WebView webView, String url) {
        // Takes the newest dialog, so the progress dialog must be the last one shown.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Loading...", shadowOf(progress).getMessage());
        assertTrue(progress.isShowing());
        // Fires the finish callback by hand, as the shadow WebView only records the url.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(progress.isShowing());
    }

    @Test
    public void alertShowsMessageAndOkOpensUrlInAppOrCloses() {
        Activity activity = start(intent("yes", "inapp", URL));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Message", shadowOf(alert).getTitle());
        assertEquals("Sale today", shadowOf(alert).getMessage());
        clickOk(alert);
        assertTrue(activity.isFinishing());
        // Starts the relaunch intent by hand, since Robolectric only records started activities.
        Activity inApp = start(shadowOf(activity).getNextStartedActivity());
        assertLoads((WebView) content(inApp), URL);

        // With an empty url, OK closes without opening anything.
        activity = start(intent("yes", "inapp", ""));
        clickOk(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void browserOpensUrlAndFinishesOnReturn() {
        Activity activity = start(intent("no", "browser", URL));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL, view.getDataString());
        assertFalse(activity.isFinishing());
        // Returning from the browser with a result is what finishes the activity.
        shadowOf(activity).receiveResult(view, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inAppShowsUrlInWebView() {
        Activity activity = start(intent("no", "inapp", URL));
        assertLoads((WebView) content(activity), URL);
    }
}
