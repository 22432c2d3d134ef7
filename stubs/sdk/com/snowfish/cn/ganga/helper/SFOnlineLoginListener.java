/*
 * Stand-in for the 1SDK (snowfish) client SDK's login callback, which the real SDK jar provides.
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
    void onLoginSuccess(SFOnlineUser user, Object params);

    void onLoginFailed(String reason, Object params);

    void onLogout(Object params);
}
