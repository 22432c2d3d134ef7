package com.norlario.tzjcby;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.syrerel.platform.Platform;

import com.zennevik.sdk1._1sdkLogin;
import com.zennevik.sdk1._1sdkLoginListener;

/**
 * The game's start. The game engine itself is not part of this project: the status text shows
 * where the game stands (at its login, or in the game with the signed-in account).
 */
public class GameActivity extends Activity {
    public static final String LOGIN_PROMPT = "Please sign in with 1SDK";

    public static GameActivity instance;

    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        status = new TextView(this);
        status.setText(LOGIN_PROMPT);
        setContentView(status);

        Platform.getInstance().syncOnlineConfig();
        _1sdkLogin.getInstance().init(this);
        _1sdkLogin.getInstance().doLogin();
    }

    public String getTdChannelid() {
        return getString(R.string.TALKINGDATA_CHANNEL);
    }

    public String getAppRunMode() {
        return BuildConfig.DEBUG ? "debug" : "release";
    }

    // 登录验证通过, 进入游戏
    public void initSDK1Login() {
        showStatus("In game: " + _1sdkLoginListener.instance().getOnlineUser().getChannelUserId());
    }

    // 回到游戏登录界面
    public void returnGameLogin() {
        showStatus(LOGIN_PROMPT);
    }

    private void showStatus(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                status.setText(text);
            }
        });
    }

    @Override
    public void onBackPressed() {
        _1sdkLogin.getInstance().exitGame();
    }
}
