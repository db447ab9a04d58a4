/*
 * Runs the shared viewing cases against the message activity with doWhat set to viewMessage, then
 * adds cases only it has: the opt-in screen, a received push, and other events. The opt-in test
 * flips the global debug flag and restores it in finally, because the flag is static and would
 * otherwise leak into later tests. The log checks read entries by index under one tag, so they
 * rely on Robolectric clearing its logs between tests.
 */
package com.altavel.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AltaVelMessageActivityTest extends ViewingCases {

    static final String TAG = "FPSDK_AltaVelMessageActivity";

    @Override
    Class<? extends Activity> activityClass() {
        return AltaVelMessageActivity.class;
    }

    @Override
    Intent intent() {
        // Shared cases get the viewMessage mode, while the cases below call super.intent() to
        // choose their own mode instead.
        return super.intent().putExtra("doWhat", "viewMessage");
    }

    // Loads the EULA url, and answers the app with the button pressed
    Activity answerOptin(String eulaUrl, int button) {
        // The bare intent keeps viewMessage out, so the viewOptin mode alone decides the screen.
        Activity activity = start(super.intent().putExtra("doWhat", "viewOptin"));
        // Child 0 is the EULA WebView and child 1 the button row, where button 0 closes and button
        // 1 agrees, as the result codes asserted below show.
        ViewGroup screen = (ViewGroup) content(activity);
        assertLoads((WebView) screen.getChildAt(0), eulaUrl);
        ((ViewGroup) screen.getChildAt(1)).getChildAt(button).performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void optinLoadsEulaAndAnswersCloseOrOk() {
        Activity closed = answerOptin("https://secure.pushvendor.example/eula?device=yes", 0);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
        AltaVelManager.DEBUG_MODE = true;
        try {
            // With debug on, the EULA moves to the sandbox host over plain http.
            Activity accepted = answerOptin("http://www.sandbox.pushvendor.example/eula?device=yes", 1);
            assertEquals(Activity.RESULT_OK, shadowOf(accepted).getResultCode());
        } finally {
            AltaVelManager.DEBUG_MODE = false;
        }
    }

    @Test
    public void pushReceiveStartsAppMessageActivityOrWarnsWithoutOne() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = super.intent().putExtra("eventType", "PUSH_RECEIVE_EVENT").putExtra("message", "Hi");
        start(push);
        Intent message = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".MESSAGE", message.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, message.getFlags());
        assertEquals("PUSH_RECEIVE_EVENT", message.getStringExtra("eventType"));
        assertEquals("Hi", message.getStringExtra("message"));

        // Makes Robolectric refuse intents with no matching activity, as on a device where the app
        // declares none, which makes the activity log its warning.
        shadowOf(app).checkActivities(true);
        start(push);
        assertTrue(ShadowLog.getLogsForTag(TAG).get(0).msg.startsWith("Can't launch activity."));
    }

    @Test
    public void otherEventIsLoggedAndFinishes() {
        Activity activity = start(super.intent().putExtra("eventType", "SESSION_EVENT")
                .putExtra("eventMessage", "expired"));
        assertEquals("Event type: SESSION_EVENT", ShadowLog.getLogsForTag(TAG).get(0).msg);
        assertEquals("Event Message: expired", ShadowLog.getLogsForTag(TAG).get(1).msg);
        assertTrue(activity.isFinishing());
    }
}
