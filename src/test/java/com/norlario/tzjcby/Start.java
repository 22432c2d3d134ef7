package com.norlario.tzjcby;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game: mvn -q test -Dtest=Start [-Daccount=NAME]. Prints the app's log and the
 * screen; with an account, types it into the SDK login dialog and presses login.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        GameServer.start();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        settle();
        System.out.println(Screen.describe(activity));
        String account = System.getProperty("account");
        if (account != null) {
            Screen.type(account);
            System.out.println(Screen.describe(activity));
            Screen.press(AlertDialog.BUTTON_POSITIVE);
            settle();
            System.out.println(Screen.describe(activity));
        }
    }

    /** Runs the main looper while the background work finishes. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
