/*
 * Keeps one lazily created _98Platform whose account switch sends the running GameActivity back to
 * its login status. If no activity has been created yet, the switch does nothing.
 */
package com.symelor._98Platform;

import com.norlario.tzjcby.GameActivity;

public class _98Platform {
    private static volatile _98Platform instance;

    public static _98Platform getInstance() {
        if (instance == null) {
            synchronized (_98Platform.class) {
                if (instance == null)
                    instance = new _98Platform();
            }
        }
        return instance;
    }

    // 切换账号: 游戏回到登录界面
    public void switchAccountReturnGameLogin() {
        if (GameActivity.instance != null) {
            GameActivity.instance.returnGameLogin();
        }
    }
}
