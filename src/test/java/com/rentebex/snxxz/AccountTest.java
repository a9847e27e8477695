/*
 * Drives login and logout end to end through JSBridge and SeptemGame and checks what the game and
 * the trackers receive, reading everything back from Robolectric's per-tag log. The private login
 * helper checks that each login sends exactly one script built from the newest code-3 answer and
 * returns that uid; reyunEvents keeps only register and login tracker lines, so other tracker
 * output does not disturb the order checks.
 */
package com.rentebex.snxxz;

import android.provider.Settings;

import com.fensatia.center.GambleCenter;
import com.fensatia.proxy.utils.PhoneInfoUtil;
import com.septem.sdk.open.SeptemGame;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTestBase {
    @Test
    public void loginSendsTheCenterAnswerAndReyunRegistersOnlyTheFirstTime() throws Exception {
        // Tracking is on only for this test; the base teardown switches it off again.
        GambleCenter.getInstance().setReyunSwitch("1");
        initGame();
        String uid = login();
        // A second login on the same device must give the same uid, and the expected list shows
        // one registration with two login events.
        assertEquals(uid, login());
        assertEquals(List.of("setRegisterWithAccountID(" + uid + ")", "setLoginSuccessBusiness(" + uid + ")",
                "setLoginSuccessBusiness(" + uid + ")"), reyunEvents());
    }

    @Test
    public void logoutTellsTheGameAndANewDeviceStillReportsToReyun() throws Exception {
        GambleCenter.getInstance().setReyunSwitch("1");
        initGame();
        String first = login();
        SeptemGame.logout();
        // Runs queued main-looper work so the logout script and log line exist before the checks.
        idle(0);
        assertTrue(scripts().contains("RunJS(SdkXingXuAndManager.instance.onLogoutSdk())"));
        assertTrue(logs("AppLog").contains("setUserUniqueID(null)"));
        // A new Android ID makes the next login look like another device, which must give a new
        // uid and a fresh registration event.
        newDevice("device-b");
        String second = login();
        assertNotEquals(first, second);
        assertEquals(List.of("setRegisterWithAccountID(" + first + ")", "setLoginSuccessBusiness(" + first + ")",
                "setRegisterWithAccountID(" + second + ")", "setLoginSuccessBusiness(" + second + ")"), reyunEvents());
    }

    @Test
    public void withReyunOffLoginReportsNothingAndAFailedLoginSendsNoScript() throws Exception {
        initGame();
        login();
        assertTrue(logs("Tracking").isEmpty());
        // A null Android ID leaves the center without a device key; the login call is then logged
        // with null in that place and the game gets no script.
        newDevice(null);
        int before = scripts().size();
        JSBridge.loginSdk();
        idle(0);
        assertTrue(logs("GambleCenter").stream().anyMatch(m -> m.startsWith("login(") && m.contains(", null, ")));
        assertEquals(before, scripts().size());
    }

    private void newDevice(String androidId) throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // PhoneInfoUtil keeps a static instance; clearing it makes the next use build it again and
        // read the new ID.
        setStatic(PhoneInfoUtil.class, "instance", null);
    }

    /** Logs in as the game does; returns the uid sent to the game with the center's sign. */
    private static String login() throws Exception {
        int before = scripts().size();
        JSBridge.loginSdk();
        idle(0);
        // Exactly one new script per login; a missing or extra one fails here rather than in the
        // parsing below.
        assertEquals(before + 1, scripts().size());
        List<String> answers = logs("x7game").stream().filter(m -> m.startsWith("onResult(); code=3, msg="))
                .collect(Collectors.toList());
        // The newest code-3 line is used because the log keeps earlier logins too; e.g. a message
        // {"uid":"7","sign":"s"} must produce the script onLoginSdk(7,"s"), with the uid unquoted
        // and the sign quoted.
        JSONObject answer = new JSONObject(answers.get(answers.size() - 1).substring("onResult(); code=3, msg=".length()));
        assertEquals("RunJS(SdkXingXuAndManager.instance.onLoginSdk(" + answer.getString("uid") + ",\""
                + answer.getString("sign") + "\"))", scripts().get(before));
        return answer.getString("uid");
    }

    private static List<String> reyunEvents() {
        return logs("Tracking").stream().filter(m -> m.startsWith("setRegister") || m.startsWith("setLogin"))
                .collect(Collectors.toList());
    }
}
