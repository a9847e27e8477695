/*
 * Gives every app test one shared setup and teardown, plus helpers to launch the game, read what
 * it sent and tap dialogs. Each test starts with the device ID set to device-a; afterwards,
 * reflection nulls the SDK's static singletons and the center's switches are reset, so the next
 * test rebuilds them from scratch. Data leaves the app only through Robolectric's per-tag log,
 * which logs and scripts read in order, and enters through JSBridge calls followed by idle to run
 * queued main-looper work.
 */
package com.rentebex.snxxz;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensatia.center.GambleCenter;
import com.fensatia.proxy.GambleSDK;
import com.fensatia.proxy.utils.ConfigReaderUtil;
import com.fensatia.proxy.utils.PhoneInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as it joins itself: GameApplication from the manifest, the real activities and SDK
 * classes. The SDK keeps process-wide singletons, which one test hands on to the next inside the
 * same Robolectric sandbox; they are dropped after each test as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void startProcess() {
        app = RuntimeEnvironment.getApplication();
        // A device has an Android ID, the center's sign-in key; Robolectric's has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
    }

    @After
    public void endProcess() throws Exception {
        // The field names must match the SDK classes exactly; a rename there makes
        // getDeclaredField throw NoSuchFieldException in teardown and fails every test.
        setStatic(GambleSDK.class, "_instance", null);
        setStatic(PhoneInfoUtil.class, "instance", null);
        setStatic(ConfigReaderUtil.class, "properties", null);
        // Switches tracking off and billing to unpaid, since single tests turn them on and the
        // center is not among the nulled singletons.
        GambleCenter.getInstance().setReyunSwitch("0");
        GambleCenter.getInstance().setBillingPaid(false);
    }

    protected static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        // Needed because the fields are private; the null target means only static fields can be
        // set this way.
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Adds SDK config entries (tracker keys) and starts the process again as Android would, so the
     * channel reads them from its first call.
     */
    protected void restartWithConfig(String... keyValues) throws Exception {
        // Called only so the static properties field is filled before it is read by reflection
        // below; without it the read could yield null and setProperty would throw.
        ConfigReaderUtil.getSDKParam("Gamble_PackageID");
        Field field = ConfigReaderUtil.class.getDeclaredField("properties");
        field.setAccessible(true);
        Properties properties = (Properties) field.get(null);
        // Arguments come in key, value pairs, e.g. ("a","1","b","2") sets two entries; an odd
        // count throws ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            properties.setProperty(keyValues[i], keyValues[i + 1]);
        }
        // Replays the two Application callbacks in the order Android calls them, so the SDK starts
        // again with the changed entries.
        GambleSDK.getInstance().onApplicationAttachBaseContext(app, app.getBaseContext());
        GambleSDK.getInstance().onApplicationCreate(app);
    }

    /** FirstActivity launched, with the engine started a second later. */
    protected FirstActivity launchGame() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // idleFor runs every task due within 1000 ms of the fake clock, which covers the delayed
        // engine start.
        idle(1000);
        return activity;
    }

    /** FirstActivity past the SDK init (consent already given, permissions granted). */
    protected FirstActivity initGame() {
        // Both permissions are granted before launch so the SDK does not stop to ask for them.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // commit rather than apply, so the first-launch flag is stored before the activity starts
        // and reads it.
        app.getSharedPreferences("gamble_prefs", 0).edit().putBoolean("NOT_FIRST_TIME_OPEN", true).commit();
        FirstActivity activity = launchGame();
        JSBridge.initSdk();
        idle(0);
        return activity;
    }

    protected static void idle(long millis) {
        // Runs every main-looper task due within the given time; idle(0) runs only what is already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The messages logged under a tag (a stand-in's name), in order. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message text is kept, in logging order; level and throwable are dropped.
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts the game was sent through the engine. */
    protected static List<String> scripts() {
        // Each script sent to the game appears as one ConchJNI log line, e.g.
        // RunJS(SdkXingXuAndManager.instance.onLogoutSdk()).
        return logs("ConchJNI");
    }

    protected static Dialog topDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when the newest dialog is no longer showing; older dialogs that are still
        // showing are not looked at.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the view in the dialog on top that shows exactly this text. */
    protected static void click(String text) {
        View view = find(topDialog().getWindow().getDecorView(), text);
        // Fails with the searched text in the message rather than a NullPointerException when no
        // view matches.
        if (view == null) throw new AssertionError("no view shows " + text);
        view.performClick();
        idle(0);
    }

    protected static View find(View view, String text) {
        // Depth-first with parents before children, and an exact match rather than a substring, so
        // 同意 is told apart from 不同意.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
