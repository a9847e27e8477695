/*
 * Drives the loading dialog as the game script would, through static JSBridge calls, and checks
 * what the dialog's views show. A bridge call's effect is visible only after idle(0) has run the
 * posted main-thread work, so each group of calls is followed by one.
 */
package com.rentebex.snxxz;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoadingScreenTest extends AppTestBase {

    @Test
    public void gameDrivesTheLoadingScreen() throws Exception {
        launchGame();
        SplashDialog splash = FirstActivity.mSplashDialog;
        assertTrue(splash.isShowing());
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        JSBridge.loading(40);
        JSBridge.bgColor("#112233");
        JSBridge.setFontColor("#445566");
        idle(0);
        // Views are found by their shown text, so the percent and tip strings also act as lookup
        // keys; the tips are joined with a newline.
        View screen = splash.getWindow().getDecorView();
        TextView percent = (TextView) find(screen, "40%");
        TextView tips = (TextView) find(screen, "tip one\ntip two");
        // A six-digit color parses as fully opaque, so #445566 reads back as 0xFF445566.
        assertEquals(0xFF445566, percent.getCurrentTextColor());
        assertEquals(0xFF445566, tips.getCurrentTextColor());
        assertEquals(0xFF112233, ((ColorDrawable) ((View) percent.getParent()).getBackground()).getColor());

        // Hiding the text info hides both percent and tips; after showing it again, only the tips
        // are checked.
        JSBridge.showTextInfo(false);
        idle(0);
        assertEquals(View.GONE, percent.getVisibility());
        assertEquals(View.GONE, tips.getVisibility());
        JSBridge.showTextInfo(true);
        idle(0);
        assertEquals(View.VISIBLE, tips.getVisibility());

        JSBridge.hideSplash();
        idle(0);
        assertFalse(splash.isShowing());
    }
}
