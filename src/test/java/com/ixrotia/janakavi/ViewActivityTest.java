/*
 * Robolectric tests for the poem screen, opened with a "key" extra either directly or from the
 * intent a home-screen button starts. The screen's linearLayout holds one row per line of the
 * "kavi_<key>" string array, with each array item split on newlines. A two-column line shows as a
 * FrameLayout with one TextView per column, the columns split on " XXX ". A one-column line shows
 * as a lone TextView. Row margins and text sizes are checked in portrait and landscape, and so are
 * the Home and Exit buttons.
 */
package com.ixrotia.janakavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {
    private static ViewActivity open(Intent intent) {
        return Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
    }

    private static ViewActivity open(String key) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class).putExtra("key", key));
    }

    /**
     * Returns the row at the given position. Child 0 of the row is the line's FrameLayout or
     * TextView.
     */
    private static ViewGroup row(ViewActivity activity, int index) {
        return (ViewGroup) ((LinearLayout) activity.findViewById(R.id.linearLayout)).getChildAt(index);
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The cast holds because rows are children of a LinearLayout. Margins are read in pixels.
     */
    private static LinearLayout.LayoutParams params(ViewActivity activity, int index) {
        return (LinearLayout.LayoutParams) row(activity, index).getLayoutParams();
    }

    @Test
    public void homeButtonOpensItsPoem() {
        MainActivity home = MainActivityTest.launch();
        home.findViewById(R.id.btnNelum).performClick();
        // Opens the screen with the intent the click queued, so the key comes from MainActivity
        // and not from the test.
        ViewActivity activity = open(shadowOf(home).getNextStartedActivity());

        assertEquals(activity.getString(R.string.nelum_kavi), text(activity.findViewById(R.id.textViewName)));
        assertEquals(activity.getString(R.string.description_nelum),
                text(activity.findViewById(R.id.textViewDescription)));
        ImageView image = activity.findViewById(R.id.imageView);
        // getDrawable can return a fresh Drawable each time, so the test compares constant states
        // to show both come from the same resource.
        assertSame(activity.getDrawable(R.drawable.nelum).getConstantState(),
                image.getDrawable().getConstantState());

        // Takes the first line of the first verse and splits it into its two columns.
        String[] columns = activity.getResources().getStringArray(R.array.kavi_nelum)[0]
                .split("\n")[0].split(" XXX ");
        FrameLayout line = (FrameLayout) row(activity, 0).getChildAt(0);
        assertEquals(columns[0], text(line.getChildAt(0)));
        assertEquals(columns[1], text(line.getChildAt(1)));
        assertEquals(0, params(activity, 0).bottomMargin);
        // Row 3 carries a 30 px bottom gap in portrait, and the landscape test expects 40.
        assertEquals(30, params(activity, 3).bottomMargin);
        assertTrue(((ViewGroup) activity.findViewById(R.id.adsBar)).getChildAt(0) instanceof AdView);
    }

    /** Opening a category throws if one of its four resources is missing or a line lacks " XXX ". */
    @Test
    public void everyCategoryLaysOutAllItsLines() {
        for (String key : MainActivityTest.KEYS) {
            ViewActivity activity = open(key);
            int lines = 0;
            for (String verse : activity.getResources().getStringArray(activity.getResources()
                    .getIdentifier("kavi_" + key, "array", activity.getPackageName()))) {
                // Every line of every verse is counted, because each line becomes one row.
                lines += verse.split("\n").length;
            }
            // At least eight lines are required; oneColumnLines reads rows up to index 7.
            assertTrue(key, lines >= 8);
            // The key is the assertion message, so a failure names the category.
            assertEquals(key, lines, ((ViewGroup) activity.findViewById(R.id.linearLayout)).getChildCount());
        }
    }

    @Test
    public void oneColumnLines() {
        ViewActivity raban = open("raban");
        for (int i = 0; i < 8; i++) {
            assertTrue(row(raban, i).getChildAt(0) instanceof TextView);
        }

        ViewActivity olidha = open("olidha");
        assertTrue(row(olidha, 0).getChildAt(0) instanceof FrameLayout);
        for (int j = 0; j < 4; j++) {
            // Rows 4 and 6 must be one-column TextViews, and rows 5 and 7 must not be TextViews.
            assertEquals(j % 2 == 0, row(olidha, 4 + j).getChildAt(0) instanceof TextView);
        }

        ViewActivity theravili = open("theravili");
        assertTrue(row(theravili, 2).getChildAt(0) instanceof FrameLayout);
        // Row 2 is a two-column line with no top margin. Row 3, a one-column line, gets a 10 px
        // top margin and the 30 px bottom gap.
        assertEquals(0, params(theravili, 2).topMargin);
        assertTrue(row(theravili, 3).getChildAt(0) instanceof TextView);
        assertEquals(10, params(theravili, 3).topMargin);
        assertEquals(30, params(theravili, 3).bottomMargin);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeWidensVerseGapsAndText() {
        ViewActivity theravili = open("theravili");
        // The expected size is 18 sp converted to pixels with scaledDensity. For example, at a
        // scaledDensity of 2 that is 36 px, checked within 0.01.
        float size = 18 * theravili.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(10, params(theravili, 3).topMargin);
        // The top margin stays 10 in landscape, while the bottom gap grows from 30 to 40.
        assertEquals(40, params(theravili, 3).bottomMargin);
        assertEquals(size, ((TextView) row(theravili, 3).getChildAt(0)).getTextSize(), 0.01);

        ViewActivity nelum = open("nelum");
        assertEquals(40, params(nelum, 3).bottomMargin);
        FrameLayout line = (FrameLayout) row(nelum, 0).getChildAt(0);
        assertEquals(size, ((TextView) line.getChildAt(0)).getTextSize(), 0.01);
        assertEquals(size, ((TextView) line.getChildAt(1)).getTextSize(), 0.01);

        // One-column rows in other categories get the same landscape size.
        assertEquals(size, ((TextView) row(open("raban"), 0).getChildAt(0)).getTextSize(), 0.01);
        assertEquals(size, ((TextView) row(open("olidha"), 4).getChildAt(0)).getTextSize(), 0.01);
    }

    @Test
    public void homeStartsHomeScreenAndExitCloses() {
        ViewActivity activity = open("pem");
        activity.findViewById(R.id.btnHome).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Home starts MainActivity and also finishes this screen.
        assertTrue(activity.isFinishing());

        activity = open("pem");
        activity.findViewById(R.id.btnExit).performClick();
        // Exit finishes the screen without starting any activity, so no intent is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
