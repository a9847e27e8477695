/*
 * Checks the app's start path on top of the shared test base: the channel proxy and IDs fixed at
 * application start, the splash handing over to FirstActivity, the game screen starting its engine
 * once, and key handling. Each test reads singletons or captured log lines after letting the main
 * looper run, so the order is launch, then idle, then assert.
 */
package com.rentebex.snxxz;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fensatia.channel.center.Center;
import com.fensatia.proxy.GambleSDK;
import com.fensatia.proxy.proxy.ChannelProxyFactory;
import com.fensatia.proxy.views.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameStartTest extends AppTestBase {

    @Test
    public void appStartMakesTheConfiguredChannel() {
        assertTrue(ChannelProxyFactory.getInstance().getProxy(app) instanceof Center);
        assertEquals(0, GambleSDK.getInstance().getChannelID());
        assertEquals("1001", GambleSDK.getInstance().getPackageID());
    }

    @Test
    public void splashFadesIntoTheMainPage() {
        // setup() takes the activity through create, start and resume, so its content view already
        // exists.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View splashView = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        Drawable art = splashView.getBackground();
        // Height above width means a portrait drawable; for example, 1080 wide by 1920 high
        // passes.
        assertTrue("portrait art", art.getIntrinsicHeight() > art.getIntrinsicWidth());
        // 1600 ms of looper time must cover the splash delay; with a shorter idle no activity has
        // been started and next would be null.
        idle(1600);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameScreenStartsOneEngineWithTheConfiguredUrl() {
        FirstActivity activity = launchGame();
        List<String> inits = logs("GameEngine");
        // Counting the lines with that prefix catches a double start: two inits would give 2, not
        // 1.
        long starts = inits.stream().filter(m -> m.startsWith("game_plugin_init(5)")).count();
        assertEquals(1, starts);
        // The v query value must be 0, a dot and digits, for example index.js?v=0.4821.
        assertTrue(inits.toString(), inits.toString().matches(".*gameUrl=http://127\\.0\\.0\\.1:8080/index\\.js\\?v=0\\.\\d+.*"));
        assertTrue(activity.isEngineLoad);
    }

    @Test
    public void volumeKeysAreLeftToTheSystem() {
        FirstActivity activity = launchGame();
        // false means the activity did not consume the key, so it still reaches the system's
        // volume handling.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
