/*
 * Drives GameActivity with the 1SDK stub and a fresh GameServer for each test. Starting the
 * activity shows the login prompt and the stub's login dialog. Signing in makes the game send a
 * login check to the server; a passing check puts the account's name in the status and reports
 * role data to the SDK. A refused check, or an empty account, leaves the game at its login. Logout
 * clears the login state and reopens the dialog after a delay, and the back key goes through the
 * stub's exit dialog. Results are read from the status text, the latest dialog, the server's
 * request list and the stub's log lines.
 */
package com.norlario.tzjcby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.zennevik.sdk1._1sdkLogin;
import com.zennevik.sdk1._1sdkLoginListener;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Must match the com.snowfish.appid and com.snowfish.channelid manifest meta-data that the
     * stub reads into each SFOnlineUser.
     */
    private static final String APPID = "{A1B2C3D4-0F1E2D3C}";
    private static final String CHANNELID = "{C5D6E7F8-9E0F1A2B}";
    /**
     * Path and query prefix of the login check request.
     */
    private static final String CHECK = "/cp/user/paylog/checkLoginP?";

    private GameServer server;
    private GameActivity activity;

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private static List<String> sdkLog() {
        // The stub logs everything the game reports under the tag "SFOnline".
        return ShadowLog.getLogsForTag("SFOnline").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static boolean logged(String tag, String msg) {
        // Needs the whole message to match exactly.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
    }

    @Test
    public void startShowsLoginPromptOpensSdkLoginWithManifestIds() {
        assertEquals(GameActivity.LOGIN_PROMPT, Screen.status(activity));
        assertTrue(Screen.dialog().isShowing());
        assertEquals("1SDK login", shadowOf(Screen.dialog()).getTitle());
        assertEquals(APPID, _1sdkLogin.getInstance().get1SDKAppid());
        assertEquals(CHANNELID, _1sdkLogin.getInstance().get1SDKChannelid());
    }

    @Test
    public void accountPassingLoginCheckEntersGame() throws Exception {
        Screen.signIn("alice");
        Screen.idleUntil(() -> Screen.status(activity).equals("In game: alice"));

        // Takes the last check request the server saw.
        String check = server.requests.stream().filter(r -> r.startsWith(CHECK)).reduce((a, b) -> b).get();
        // The braces are URL-encoded as %7B and %7D, and the parameters arrive in the order app,
        // sdk, uin, sess.
        assertTrue(check, check.startsWith(CHECK + "app=%7BA1B2C3D4-0F1E2D3C%7D&sdk=%7BC5D6E7F8-9E0F1A2B%7D&uin=alice&sess="));
        // The session must not be empty; the stub gives each sign-in a random UUID.
        assertFalse(check.endsWith("sess="));
        assertTrue(_1sdkLoginListener.instance().isLogin());
        // Passing the check reports role data with role id 1 and zone 1.
        assertTrue(sdkLog().contains("setRoleData 1 捕鱼 100 1 一区"));
    }

    @Test
    public void refusedLoginCheckStaysAtLogin() throws Exception {
        // Calls the success callback directly with an empty session, which the server refuses, so
        // the log shows FAIL.
        _1sdkLogin.getInstance().onLoginSuccess(new SFOnlineUser(APPID, CHANNELID, "bob", ""), "Login");
        Screen.idleUntil(() -> logged("ganga", "LoginCheck result:FAIL"));

        assertEquals(GameActivity.LOGIN_PROMPT, Screen.status(activity));
        assertFalse(_1sdkLoginListener.instance().isLogin());
        // A refused check reports no role data.
        assertFalse(sdkLog().stream().anyMatch(msg -> msg.startsWith("setRoleData")));
    }

    @Test
    public void emptyAccountFailsSdkLogin() throws Exception {
        Screen.signIn("");
        // The stub reports an empty account as a failure, and the game logs it together with the
        // params "Login".
        Screen.idleUntil(() -> logged("ganga", "demo onLoginFailed:empty account, Login"));

        assertEquals(GameActivity.LOGIN_PROMPT, Screen.status(activity));
        // No check request with an empty uin is ever sent.
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("uin=&")));
    }

    @Test
    public void logoutReturnsToLoginAndReopensSdkLogin() throws Exception {
        Screen.signIn("carol");
        Screen.idleUntil(() -> Screen.status(activity).equals("In game: carol"));
        AlertDialog first = Screen.dialog();

        SFOnlineHelper.logout(activity, "Logout");
        // Runs the UI work that the logout posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GameActivity.LOGIN_PROMPT, Screen.status(activity));
        assertFalse(_1sdkLoginListener.instance().isLogin());
        assertEquals(null, _1sdkLoginListener.instance().getOnlineUser());
        // Logout closes the login dialog before opening a new one.
        assertFalse(Screen.dialog().isShowing());

        // After 200 ms of looper time a new login dialog is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotSame(first, Screen.dialog());
        assertTrue(Screen.dialog().isShowing());
    }

    @Test
    public void backKeyAsksSdkWhetherToExit() {
        activity.onBackPressed();
        assertEquals("Exit the game?", shadowOf(Screen.dialog()).getTitle());
        // Continue keeps the game running; Exit below finishes the activity.
        Screen.press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(Screen.dialog().isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Screen.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportUserInfoHandsRoleDataToSdk() throws Exception {
        _1sdkLogin.getInstance().reportUserInfo("levelup", "42", "Hunter", "7", "900", "3");

        List<String> log = sdkLog();
        String data = log.stream().filter(msg -> msg.startsWith("setData levelup ")).reduce((a, b) -> b).get();
        org.json.JSONObject role = new org.json.JSONObject(data.substring("setData levelup ".length()));
        assertEquals("42", role.getString("roleId"));
        assertEquals("Hunter", role.getString("roleName"));
        assertEquals("7", role.getString("roleLevel"));
        assertEquals("900", role.getString("balance"));
        assertEquals("3", role.getString("vip"));
        // Exactly four setData lines are logged in this test.
        assertEquals(4, log.stream().filter(msg -> msg.startsWith("setData ")).count());
        // Role data comes from the given id, name and level, with zone 1.
        assertTrue(log.contains("setRoleData 42 Hunter 7 1 曼巴"));
    }
}
