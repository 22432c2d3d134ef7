/*
 * Stand-in for the 1SDK (snowfish) client SDK's exit callback, which the real SDK jar provides.
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
    void onNoExiterProvide();

    void onSDKExit(boolean exit);
}
