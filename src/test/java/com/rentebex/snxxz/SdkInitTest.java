/*
 * Follows the SDK init that the game requests through JSBridge.initSdk: the privacy consent
 * dialog, the permission rationale, the system permission request, the detour to the settings page
 * on denial, and finally the script call that gives the game the result. scripts() collects the
 * RunJS lines, so a test proves that init finished by finding INIT last, and that it is still
 * pending by an empty list. The helpers here answer the permission request by hand and search the
 * top dialog's views for text.
 */
package com.rentebex.snxxz;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensatia.proxy.GambleSDK;

import joke.privacy.PrivacyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SdkInitTest extends AppTestBase {
    /**
     * The script call that reports a successful init; a failed init passes a message in place of
     * the 0, as the missing-channel test shows.
     */
    private static final String INIT = "RunJS(SdkXingXuAndManager.instance.onSdkInit(\"0\"))";
    /**
     * Order matters: answer() compares the requested permissions against this list exactly.
     */
    private static final String[] PERMS = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};

    @Test
    public void firstRunAsksConsentAndPermissionsThenInits_nextStartGoesStraightToInit() throws Exception {
        FirstActivity activity = startInit();
        assertTrue(topDialog() instanceof PrivacyDialog);
        click("同意");
        assertTrue(shows("权限申请"));
        click("同意");
        // Nothing is reported while the system permission request is still open.
        assertTrue(scripts().isEmpty());
        answer(activity, PERMISSION_GRANTED);
        assertEquals(INIT, last(scripts()));

        // Clearing the singleton and restarting makes the second launch behave like a new process;
        // the consent must persist, so no privacy dialog appears again.
        setStatic(GambleSDK.class, "_instance", null); // the process starts again
        restartWithConfig();
        ShadowLog.clear();
        startInit();
        assertFalse(topDialog() instanceof PrivacyDialog);
        assertTrue(logs("GambleCenter").stream().anyMatch(m -> m.startsWith("init(")));
        assertEquals(Collections.singletonList(INIT), scripts());
    }

    @Test
    public void withoutTheAgreementFlagNoConsent_refusedRationaleStillInits() throws Exception {
        // An empty agreement flag skips the privacy dialog, so the rationale is the first thing
        // shown.
        restartWithConfig("Gamble_ShowAgreementDialog", "");
        FirstActivity activity = startInit();
        assertFalse(topDialog() instanceof PrivacyDialog);
        assertTrue(shows("权限申请"));
        click("拒绝");
        // Refusing the rationale must not lead to a system request, yet init still runs and the
        // refused permissions are logged.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(INIT, last(scripts()));
        assertTrue(logs("Gamble_Common").contains("以下权限被拒绝: " + Arrays.asList(PERMS)));
    }

    @Test
    public void deniedPermissionsLeadToTheSettingsPage_initAfterReturn() {
        FirstActivity activity = startInit();
        click("同意");
        click("同意");
        // Denying leads to a second dialog that offers the app's settings page.
        answer(activity, PERMISSION_DENIED);
        assertTrue(shows("你需要同意授予必要的权限"));
        click("同意");
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        assertTrue(scripts().isEmpty());
        // The return is delivered as RESULT_CANCELED, and init must follow the return whatever the
        // result.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        idle(0);
        assertEquals(INIT, last(scripts()));
    }

    @Test
    public void grantedPermissionsSkipTheRationale() {
        // With both permissions already held, one agreement on the privacy dialog is all it takes.
        shadowOf(app).grantPermissions(PERMS);
        startInit();
        click("同意");
        assertEquals(Collections.singletonList(INIT), scripts());
    }

    @Test
    public void aSecondInitIsAnsweredToo() {
        initGame();
        JSBridge.initSdk();
        idle(0);
        assertEquals(Arrays.asList(INIT, INIT), scripts());
    }

    @Test
    public void missingChannelFailsTheInit() throws Exception {
        // A class name that cannot be loaded makes the channel proxy fail; init sends the message
        // to the game and the center never sees an init call.
        restartWithConfig("Gamble_ChannelProxy", "no.such.Channel");
        initGame();
        assertEquals(Collections.singletonList("RunJS(SdkXingXuAndManager.instance.onSdkInit(\"获取渠道代理类失败!请检查配置!\"))"), scripts());
        assertFalse(logs("GambleCenter").stream().anyMatch(m -> m.startsWith("init(")));
    }

    private FirstActivity startInit() {
        FirstActivity activity = launchGame();
        JSBridge.initSdk();
        idle(0);
        return activity;
    }

    /** Answers the system permission prompt, which must ask for the SDK's two permissions. */
    private void answer(FirstActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMS), Arrays.asList(request.requestedPermissions));
        // Granting on the shadow application as well keeps later permission checks consistent with
        // the answer given.
        if (result == PERMISSION_GRANTED) shadowOf(app).grantPermissions(request.requestedPermissions);
        // Two results, one per permission, so this only fits the two entries of PERMS.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
        idle(0);
    }

    private static String last(List<String> list) {
        // Returning null on an empty list lets assertEquals fail with a readable message instead
        // of an index exception.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Whether the dialog on top shows a text containing this part. */
    private static boolean shows(String part) {
        Dialog dialog = topDialog();
        return dialog != null && contains(dialog.getWindow().getDecorView(), part);
    }

    private static boolean contains(View view, String part) {
        // Depth-first search; unlike Start.find, hidden views are searched too.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), part)) return true;
            }
        }
        return false;
    }
}
