/*
 * Stand-in for the 1SDK (snowfish) client SDK, a sign-in service that ships as a jar and is not
 * part of this project. It shows a plain login dialog (account field + login button) and a plain
 * exit dialog, hands the results to the game's listeners, and logs the data the game reports
 * (tag "SFOnline").
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import java.util.UUID;

public class SFOnlineHelper {
    private static final String TAG = "SFOnline";
    private static SFOnlineLoginListener loginListener;

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity.getPackageName());
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        loginListener = listener;
        Log.i(TAG, "setLoginListener " + listener);
    }

    /** Shows the login dialog: an account signs in, an empty one fails. */
    public static void login(final Activity activity, final Object params) {
        final EditText account = new EditText(activity);
        account.setId(android.R.id.edit);
        account.setHint("Account");
        new AlertDialog.Builder(activity)
                .setTitle("1SDK login")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            loginListener.onLoginFailed("empty account", params);
                        } else {
                            loginListener.onLoginSuccess(new SFOnlineUser(metaData(activity, "com.snowfish.appid"),
                                    metaData(activity, "com.snowfish.channelid"), name, UUID.randomUUID().toString()), params);
                        }
                    }
                })
                .show();
    }

    /** The SDK's own user-centre logout. */
    public static void logout(Activity activity, Object params) {
        loginListener.onLogout(params);
    }

    public static void exit(Activity activity, final SFOnlineExitListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSDKExit(true);
                    }
                })
                .setNegativeButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSDKExit(false);
                    }
                })
                .show();
    }

    public static void setData(Context context, String key, String value) {
        Log.i(TAG, "setData " + key + " " + value);
    }

    public static void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
        Log.i(TAG, "setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
    }

    private static String metaData(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return String.valueOf(metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
