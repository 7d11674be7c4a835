/*
 * Robolectric tests that start the app through its launcher intent and check the home screen. For
 * each key in KEYS, the test checks that the button is visible, shows its "<key>_kavi" string, and
 * on click starts ViewActivity with the key as the "key" extra. An AdView must sit first in
 * adsBar, and Exit must finish the activity. ViewActivityTest reuses KEYS and launch().
 */
package com.ixrotia.janakavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each key is used to build a button id name and a string name here, and an array name
     * "kavi_<key>" in ViewActivityTest.
     */
    static final String[] KEYS = {"babara", "kamath", "karaththa", "kurakkan", "nalavili", "nelum",
            "olidha", "onchili", "paru", "pal", "pathal", "pem", "raban", "theravili"};

    static int buttonId(Context context, String key) {
        // Upper-cases only the first letter, so "nelum" becomes "btnNelum". An empty key throws
        // here.
        String name = "btn" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** Starts the app as the launcher does, from the manifest's MAIN/LAUNCHER intent. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A null launch intent means the manifest has no launcher entry, and the test fails here
        // with an exception.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void homeScreenOpensEachPoemAndExits() {
        MainActivity activity = launch();
        assertTrue(activity.getSupportActionBar().isShowing());

        for (String key : KEYS) {
            Button button = activity.findViewById(buttonId(activity, key));
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(activity.getString(activity.getResources().getIdentifier(
                    key + "_kavi", "string", activity.getPackageName())), button.getText().toString());
            button.performClick();
            // Each call removes the intent it returns from the queue, so each loop pass sees only
            // the click it just made.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(key, started.getStringExtra("key"));
        }

        ViewGroup adsBar = activity.findViewById(R.id.adsBar);
        assertTrue(adsBar.getChildAt(0) instanceof AdView);

        Button exit = activity.findViewById(R.id.btnExit);
        assertEquals("Exit", exit.getText().toString());
        exit.performClick();
        assertTrue(activity.isFinishing());
    }
}
