/*
 * Reads and drives the UI under Robolectric for the tests and Start. The status is the text of the
 * content view's first child; dialogs are found as the latest dialog, whose field carries the id
 * android.R.id.edit. Background threads run in real time while the main looper runs only when
 * idled, so idleUntil switches between idling the looper, checking the condition and sleeping.
 */
package com.norlario.tzjcby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the player sees and does, for the tests and Start. */
public final class Screen {
    private Screen() {
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs the tasks that background threads posted, for example with runOnUiThread.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked once more after each idle, and the timeout is raised only
            // after that check fails.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The pause gives background threads time to make progress between checks.
            Thread.sleep(20);
        }
    }

    public static String status(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Expects a TextView as the first child, as GameActivity sets it as the whole content
        // view.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    public static AlertDialog dialog() {
        // The latest dialog may already be closed, so callers check isShowing where it matters.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types the account into the SDK login dialog and presses login. */
    public static void signIn(String account) {
        type(account);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    public static void type(String account) {
        ((EditText) dialog().findViewById(android.R.id.edit)).setText(account);
    }

    /** Presses a button of the open dialog and lets the click arrive. */
    public static void press(int button) {
        dialog().getButton(button).performClick();
        // Idling delivers the work the click handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String describe(Activity activity) {
        StringBuilder screen = new StringBuilder("status: ").append(status(activity));
        AlertDialog dialog = dialog();
        // Only a dialog that is showing is described.
        if (dialog != null && dialog.isShowing()) {
            screen.append("\ndialog: ").append(shadowOf(dialog).getTitle());
            EditText field = dialog.findViewById(android.R.id.edit);
            if (field != null) {
                screen.append(" [").append(field.getText()).append("]");
            }
            for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                // Only visible buttons are listed, so a dialog with just a positive button shows
                // one.
                if (dialog.getButton(button).getVisibility() == android.view.View.VISIBLE) {
                    screen.append(" (").append(dialog.getButton(button).getText()).append(")");
                }
            }
        }
        return screen.append("\nlast toast: ").append(ShadowToast.getTextOfLatestToast()).toString();
    }
}
