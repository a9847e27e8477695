/*
 * Checks role submission, the exit flow and FirstActivity's pause and resume handling. Overriding
 * launchGame keeps the ActivityController in a field, so the lifecycle test can pause and resume
 * the same activity that initGame set up.
 */
package com.rentebex.snxxz;

import com.fensatia.center.GambleCenter;
import com.fensatia.proxy.GambleSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RoleExitLifecycleTest extends AppTestBase {
    private ActivityController<FirstActivity> game;

    /** As the base launches it, keeping the controller to drive the lifecycle. */
    @Override
    protected FirstActivity launchGame() {
        game = Robolectric.buildActivity(FirstActivity.class).setup();
        // 1000 ms of looper time lets the work posted during setup run before a test acts.
        idle(1000);
        return game.get();
    }

    @Test
    public void roleInfoReachesTheCenterFieldByField() throws Exception {
        FirstActivity activity = initGame();
        JSONObject role = new JSONObject();
        // Each key gets its own name plus -v, so the expected line shows which JSON key lands in
        // which center field: vipLv goes to vip, createTime to roleCreateTime, and keys such as
        // gender or power appear in no field.
        for (String key : new String[]{"dataType", "serverID", "serverName", "roleID", "roleName", "balance",
                "roleLevel", "vipLv", "createTime", "updateTime", "gender", "occupationId", "occupationName", "power",
                "partyId", "partyName", "partyMasterId", "partyMasterName"}) {
            role.put(key, key + "-v");
        }
        JSBridge.pushUserInfo(role.toString());
        idle(0);
        assertTrue(logs("GambleCenter").toString(), logs("GambleCenter").contains("submitRoleInfo(" + activity
                + ", GameRoleInfoCenter{submitType=dataType-v, serverID=serverID-v, serverName=serverName-v,"
                + " roleId=roleID-v, roleName=roleName-v, roleLevel=roleLevel-v, vip=vipLv-v, balance=balance-v,"
                + " partyId=partyId-v, partyName=partyName-v, roleCreateTime=createTime-v, roleLevelUpTime=updateTime-v})"));
    }

    @Test
    public void exitRunsTheCenterExitReportsReyunAndTellsTheListener() {
        GambleCenter.getInstance().setReyunSwitch("1");
        FirstActivity activity = initGame();
        // A one-slot array lets the lambda count calls, because a local captured by a lambda must
        // be effectively final.
        int[] told = {0};
        GambleSDK.getInstance().addExitListener(() -> told[0]++);
        GambleSDK.getInstance().exit(activity);
        assertTrue(logs("GambleCenter").stream().anyMatch(m -> m.startsWith("exit(" + activity + ", ")));
        assertEquals(1, told[0]);
        // A frequency of exactly 1 rules out the exit report being sent twice.
        assertEquals(1, Collections.frequency(logs("Tracking"), "exitSdk()"));
        assertFalse("UC not configured", logs("GismSDK").contains("onExitApp()"));
    }

    @Test
    public void exitReportsUcWhenConfigured() throws Exception {
        restartWithConfig("Gamble_UC_APPID", "u1", "Gamble_UC_APPName", "un");
        FirstActivity activity = initGame();
        GambleSDK.getInstance().addExitListener(() -> { });
        GambleSDK.getInstance().exit(activity);
        assertTrue(logs("GismSDK").toString(), logs("GismSDK").contains("onExitApp()"));
    }

    @Test
    public void resumeShowsTheFloatBallAndResumesTrackersPauseHidesIt() throws Exception {
        restartWithConfig("Gamble_KuaiShou_APPID", "k1", "Gamble_KuaiShou_APPName", "kn");
        FirstActivity activity = initGame();
        // Clearing the log before each transition leaves only that transition's lines, so List.of
        // can compare the whole list.
        ShadowLog.clear();
        game.pause();
        assertEquals(List.of("hideFloatBall()"), logs("GambleCenter"));
        assertEquals(List.of("onPagePause(" + activity + ")"), logs("TurboAgent"));
        ShadowLog.clear();
        game.resume();
        assertEquals(List.of("showFloatBall(" + activity + ")"), logs("GambleCenter"));
        assertEquals(List.of("onPageResume(" + activity + ")"), logs("TurboAgent"));
    }
}
