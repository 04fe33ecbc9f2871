/*
 * Launches the app from SplashActivity and checks the screen it lands on, for a fresh install and
 * for a saved token. It also checks that analytics setup is logged only from the second start.
 * launch() follows the first intent the splash starts, builds that activity, and prints its class
 * name and visible texts to standard output.
 */
package com.tortelin.zhuose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortelin.zhuose.activity.LoginActivity2;
import com.tortelin.zhuose.activity.SplashActivity;
import com.tortelin.zhuose.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app; run alone (see README) it shows the screen the app comes up on.
 */
public class StartTest extends AppTest {

    private static Activity launch() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts its successor asynchronously. Peeking does not consume the intent, so
        // it can be taken on the next line.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + texts);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A component class missing from the classpath fails the test as an AssertionError,
            // not as a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with all its children, so the printout lists
        // only what is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.length() > 0 || textView.getHint() != null) {
                // Text wins over the hint; an empty field that has a hint is printed as the hint
                // in brackets.
                texts.add(textView.length() > 0 ? textView.getText().toString() : "[" + textView.getHint() + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void freshInstallComesUpOnLoginAndStartsAnalyticsNextTime() throws Exception {
        // On a fresh install nothing is logged under UMConfigure before the first launch.
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
        assertTrue(launch() instanceof LoginActivity2);
        // The first launch clears first_enter, which makes the next start behave differently.
        assertFalse((boolean) SPUtils.getParam("first_enter", true));
        restartApp();
        // After a restart, analytics setup has logged two entries.
        assertEquals(2, ShadowLog.getLogsForTag("UMConfigure").size());
    }

    @Test
    public void savedTokenComesUpOnMain() throws Exception {
        // A stored token alone is enough for the splash screen to go straight to MainActivity.
        SPUtils.setParam("token", "saved");
        assertTrue(launch() instanceof MainActivity);
    }
}
