/*
 * Keeps one shared store for the 1SDK login: the signed-in SFOnlineUser and a flag for whether the
 * login check passed. Both fields are volatile, so a value set on one thread, such as one running
 * the check, is seen on the UI thread. Alongside them are helpers the login code uses: a Handler
 * on the activity's main looper, toasts that can be shown from any thread, and a blocking HTTP GET
 * that returns the body or null.
 */
package com.zennevik.sdk1;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.norlario.tzjcby.BuildConfig;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds the 1SDK login state: the signed-in user and whether the login check passed.
 */
public class _1sdkLoginListener {
    /**
     * Applied separately to connecting and to reading, so one request can block for up to about
     * twenty seconds.
     */
    private static final int TIMEOUT = 10 * 1000;
    private static volatile _1sdkLoginListener instance;
    private volatile SFOnlineUser onlineUser;
    /**
     * Starts false and changes only through setLogin.
     */
    private volatile boolean login = false;

    public static _1sdkLoginListener instance() {
        if (instance == null) {
            synchronized (_1sdkLoginListener.class) {
                if (instance == null)
                    instance = new _1sdkLoginListener();
            }
        }
        return instance;
    }

    public SFOnlineUser getOnlineUser() {
        return onlineUser;
    }

    public void setOnlineUser(SFOnlineUser user) {
        onlineUser = user;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public Handler getHandler(Activity activity) {
        // A new Handler on each call; it is tied to the main looper, so anything posted to it runs
        // on the UI thread.
        return new Handler(activity.getMainLooper());
    }

    public static void showMessage(final String msg, final Activity activity) {
        // Posted to the UI thread, so callers on background threads can show a toast.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** GET 请求, 返回应答内容, 失败返回 null */
    public static String executeHttpGet(String url) {
        // Blocks the calling thread for the whole request.
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // A non-200 answer gives null, the same as a network or I/O failure, while an empty
            // 200 body gives "".
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The body is always decoded as UTF-8, whatever charset the server declares.
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.e("ganga", "executeHttpGet ERROR:" + e);
            return null;
        }
    }
}
