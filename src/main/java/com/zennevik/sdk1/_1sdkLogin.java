/*
 * Connects the game to the SFOnline login, role-reporting and exit services through one shared
 * instance. init stores the Activity, reads the channel id and app id from the manifest meta-data,
 * registers this object as the login listener and then starts the SDK, so it must run before any
 * other call. doLogin asks the SDK to log in, and onLoginSuccess stores the user on helper and
 * calls LoginCheck. LoginCheck either accepts the user directly in debug mode or verifies the
 * session with a server over HTTP on a worker thread, then reports role data and calls
 * GameActivity.instance.initSDK1Login. onLogout clears the login state and starts a new login 200
 * ms later.
 */
package com.zennevik.sdk1;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.norlario.tzjcby.GameActivity;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.symelor.Tencent.QQPlatform;
import com.symelor._98Platform._98Platform;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class _1sdkLogin implements  SFOnlineLoginListener{
    /**
     * Set only by setLoginListener during init; until then it is null, so LoginCheck returns at
     * once and the callbacks skip their state updates.
     */
    static _1sdkLoginListener helper = null;
    /**
     * Activity passed to init, held statically; every SDK call, toast and finish() in this class
     * goes through it.
     */
    static Activity mContext = null;
    public static String defaultChannelid = "{DD72FEA8-BCEE13F4}";//易接渠道号
    /**
     * Keeps the default unless getDefaultChannelid finds a com.snowfish.channelid meta-data entry.
     */
    private static String _1sdkChannelid = defaultChannelid; //初始 易接渠道号
    /**
     * Stays empty unless getDefaultAppid finds com.snowfish.appid in the manifest meta-data.
     */
    private static String _1sdkAppid = "";   // 易接 appid
    private boolean isAgainLogin = true;
    private boolean isInit = false;

    private String createLoginURL() throws UnsupportedEncodingException {
        String url = "";
        // Builds the query from the user stored on helper, encoding each value as UTF-8 form data;
        // for example a token "a b&c" becomes sess=a+b%26c. With no stored user it shows a toast
        // and returns null.
        if (helper != null && helper.getOnlineUser() != null) {
            SFOnlineUser user = helper.getOnlineUser();
            url = "?" + "app=" + URLEncoder.encode(user.getProductCode(), "utf-8") + "&sdk=" + URLEncoder.encode(user.getChannelId(), "utf-8") + "&uin=" + URLEncoder.encode(user.getChannelUserId(), "utf-8") + "&sess=" + URLEncoder.encode(user.getToken(), "utf-8");
        }
        else{
            Toast.makeText(getActivity(), "未登录", Toast.LENGTH_SHORT).show();
            url = null;
        }
        return url;
    }
    // 获取Activity的句柄
    private Activity getActivity(){
        return mContext;
    }

    // 获取默认的易接 AppId
    private void getDefaultAppid(){
        PackageManager packageManager = mContext.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).applicationInfo;
            // Android parses numeric meta-data values as Integer, so the value is turned back into
            // text: a manifest value 12345 yields "12345". A missing key leaves _1sdkAppid
            // unchanged.
            Object value = appInfo.metaData.get("com.snowfish.appid");
            if (value != null) {
                if (value instanceof String) {
                    _1sdkAppid = (String) value;
                } else if (value instanceof Integer) {
                    _1sdkAppid = String.valueOf(value);
                } else {
                    _1sdkAppid = String.valueOf(value);
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 获取默认的易接 ChannelId
    private void getDefaultChannelid(){
        PackageManager packageManager = mContext.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).applicationInfo;
            // Same conversion as getDefaultAppid; a missing key keeps defaultChannelid.
            Object value = appInfo.metaData.get("com.snowfish.channelid");
            if (value != null) {
                if (value instanceof String) {
                    _1sdkChannelid = (String) value;
                } else if (value instanceof Integer) {
                    _1sdkChannelid = String.valueOf(value);
                } else {
                    _1sdkChannelid = String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    /******************************************************************************
     *  单例模式，支持多线程
     ******************************************************************************/
    private static volatile _1sdkLogin instance;
    public static _1sdkLogin getInstance() {

        // Double-checked locking: the volatile read skips the lock once the instance exists, and
        // the second check inside the lock keeps two threads from both creating it.
        if(instance == null) {
            synchronized (QQPlatform.class) {
                if(instance == null)
                    instance = new _1sdkLogin();
            }
        }
        return instance;
    }


    // 设置登录回调侦听
    private void setLoginListener(){
        // Registers this object for the login, logout and failure callbacks, then fetches the
        // shared state object that the callbacks and LoginCheck read and update.
        SFOnlineHelper.setLoginListener(getActivity(), this);
        helper = _1sdkLoginListener.instance();
    }



    /**
     * The loginUser argument is only logged; the server check reads the user stored on helper by
     * onLoginSuccess instead.
     */
    public void LoginCheck(final SFOnlineUser loginUser){
        if (helper == null) {
            return;
        }
        // In debug mode the server check is skipped: the user is marked logged in and fixed sample
        // role data is reported at once.
        if (helper.isDebug()) {
            helper.setLogin(true);
            final JSONObject roleData = new JSONObject();
            int roleId = 1;
            String roleName = "猎人";
            int roleLevel = 100;
            int zoneId = 1;
            String zoneName = "阿狸一区";
            int balance = 0;
            int vip = 1;
            String partyName = "无帮派";
            String roleCTime = "21322222";
            String roleLevelMTime = "54456556";

            try {
                // For the a_209 channel no role data is sent, but initSDK1Login below still runs.
                if (GameActivity.instance.getTdChannelid().equals("a_209")) {

                } else {
                    roleData.put("roleId", Integer.toString(roleId));
                    roleData.put("roleName", roleName);
                    roleData.put("roleLevel", Integer.toString(roleLevel));
                    roleData.put("zoneId", Integer.toString(zoneId));
                    roleData.put("zoneName", zoneName);
                    roleData.put("balance", Integer.toString(balance));
                    roleData.put("vip", Integer.toString(vip));
                    roleData.put("partyName", partyName);
                    roleData.put("roleCTime", roleCTime);
                    roleData.put("roleLevelMTime", roleLevelMTime);

                    // The same JSON is sent for three events in a row: createrole, levelup and
                    // enterServer.
                    SFOnlineHelper.setData(mContext, "createrole", roleData.toString());
                    SFOnlineHelper.setData(mContext, "levelup", roleData.toString());
                    SFOnlineHelper.setData(mContext, "enterServer", roleData.toString());

                    SFOnlineHelper.setRoleData(getActivity(), Integer.toString(roleId), "捕鱼", Integer.toString(roleLevel), Integer.toString(zoneId), "默认分区");

                    if (GameActivity.instance.getAppRunMode().equals("debug")) {
                        _1sdkLoginListener.showMessage("已验证成功登录", getActivity());
                    }
                }
                // Runs after the reporting for every channel; a JSONException thrown while
                // building the record skips it.
                GameActivity.instance.initSDK1Login();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("ganga", "LoginCheck user:" + loginUser.toString());
            // Everything after the HTTP call also runs on this new thread, including setting
            // helper's login flag, the SDK reports and initSDK1Login.
            new Thread(new Runnable() {  // 必需放在子线程中操作
                public void run() {
                    try {
                        String url = "https://login-check.example:5555/cp/user/paylog/checkLoginP";

                        url = url + createLoginURL();// 生成了规定的部分
                        if (url != null) {
                            String result = _1sdkLoginListener.executeHttpGet(url);
                            Log.e("ganga", "LoginCheck result:" + result);

                            // Only a body equal to SUCCESS, ignoring case, counts as verified. Any
                            // other body or a null result clears the login flag, while an
                            // exception leaves the flag as it was.
                            if (result != null && result.equalsIgnoreCase("SUCCESS")) {
                                if (helper != null) {
                                    helper.setLogin(true);
                                }
                                final JSONObject roleData = new JSONObject();
                                int roleId = 1;
                                String roleName = "猎人";
                                int roleLevel = 100;
                                int zoneId = 1;
                                String zoneName = "阿狸一区";
                                int balance = 0;
                                int vip = 1;
                                String partyName = "无帮派";
                                String roleCTime = "21322222";
                                String roleLevelMTime = "54456556";

                                roleData.put("roleId", Integer.toString(roleId));
                                roleData.put("roleName", roleName);
                                roleData.put("roleLevel", Integer.toString(roleLevel));
                                roleData.put("zoneId", Integer.toString(zoneId));
                                roleData.put("zoneName", zoneName);
                                roleData.put("balance", Integer.toString(balance));
                                roleData.put("vip", Integer.toString(vip));
                                roleData.put("partyName", partyName);
                                roleData.put("roleCTime", roleCTime);
                                roleData.put("roleLevelMTime", roleLevelMTime);

                                // After a verified login only the loginGameRole event is reported,
                                // unlike the three events sent on the debug path.
                                SFOnlineHelper.setData(mContext, "loginGameRole", roleData.toString());

                                SFOnlineHelper.setRoleData(getActivity(), Integer.toString(roleId), "捕鱼", Integer.toString(roleLevel), Integer.toString(zoneId), "一区");


                                GameActivity.instance.initSDK1Login();


                            } else {
                                if (helper != null) {
                                    helper.setLogin(false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("ganga", "LoginCheck ERROR:" + e.toString());
                    }
                }
            }).start();
        }
    }

    /**
     * 登录接口
     *
     */
    public void doLogin(){
        // This message depends on the app run mode from GameActivity, which is separate from the
        // helper.isDebug flag used by LoginCheck.
        if (GameActivity.instance.getAppRunMode().equals("debug")) {
            _1sdkLoginListener.showMessage("易接 dologin", getActivity());
        }
        // The result arrives later through onLoginSuccess or onLoginFailed on this object, which
        // init registered.
        SFOnlineHelper.login(getActivity(), "Login");
    }

    /**
     * 退出游戏
     */
    public void exitGame() {
        // The activity is finished either when the SDK has no exit dialog of its own or when its
        // dialog returns true; a false answer keeps the game running and nothing else happens.
        Log.i("游戏", "退出----- start");

        // 无论是否有第三方退出界面, 退出游戏时，请务必调用此方法
        SFOnlineHelper.exit(mContext, new SFOnlineExitListener() {

            @Override
            public void onNoExiterProvide() {
                // 没有第三方退出框, 直接结束游戏

                mContext.finish();
            }

            @Override
            public void onSDKExit(boolean exit) {
                // 第三方退出框, true为退出, false为继续游戏
                if (exit) {// 退出游戏

                    mContext.finish();

                }
            }
        });

        Log.i("游戏", "退出----- end");
   }


    /**
     * Both return the values resolved during init; before init they return the empty app id and
     * the default channel id.
     */
    public String get1SDKAppid(){return _1sdkAppid;}
    public String get1SDKChannelid(){return _1sdkChannelid;}
    // 初始化易接SDK
    public void init(Activity activity){
        // mContext must be set first because both manifest reads and setLoginListener use it; the
        // listener is registered before SFOnlineHelper.onCreate starts the SDK.
        _1sdkLogin.mContext = activity;
        getDefaultChannelid();
        getDefaultAppid();
        setLoginListener();
        SFOnlineHelper.onCreate(mContext);  //初始化
    }

    /**
     * 进行时间转换
     *
     * @param date
     * @return 10位的时间戳
     */
    public int getSecondTimestampTwo(Date date) {
        // Converts a Date to whole seconds since the epoch, dropping the milliseconds, so 5,999 ms
        // gives 5. A null date yields 0.
        if (null == date) {
            return 0;
        }
        long millis = date.getTime();
        return Integer.valueOf(String.valueOf(millis / 1000));
    }



	@Override
	public void onLogout(Object params) {
		// This message is shown in every run mode; the one below is shown only in debug mode.
		_1sdkLoginListener.showMessage("demo onLogout:"+params, getActivity());
        Log.e("ganga", "demo onLogout:"+params);
        if (GameActivity.instance.getAppRunMode().equals("debug")) {
            _1sdkLoginListener.showMessage("账户登出", getActivity());}
        if (helper != null) {
            // Clearing the stored user makes createLoginURL return null until the next
            // onLoginSuccess.
            helper.setOnlineUser(null);
            helper.setLogin(false);
			// After telling _98Platform to return to the game login, a new SDK login is scheduled
			// 200 ms later on helper's handler, so a logout leads straight back into the login
			// flow.
			_98Platform.getInstance().switchAccountReturnGameLogin();

            // 延迟后自动重新登录
            helper.getHandler(getActivity()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("ganga", "logout in postAtTime");
                    SFOnlineHelper.login(getActivity(), "Login");
                }
            }, 200L);
        }

	}

	@Override
	// 登录后回调
	public void onLoginSuccess(SFOnlineUser user, Object params) {
		if (helper != null) {
			// The user must be stored before LoginCheck runs, because the server check reads it
			// back from helper to build the query.
			helper.setOnlineUser(user);

            if (GameActivity.instance.getAppRunMode().equals("debug")) {
                _1sdkLoginListener.showMessage("登陆成功回调 "+" appid " + user.getProductCode()
                        + " channelid "+user.getChannelId()+" token "+ user.getToken()+" userid "+user.getChannelUserId(), getActivity());
            }
		}
        // Called even when helper is null, but LoginCheck then returns without doing anything.
        LoginCheck(user);
        Log.e("ganga", "demo onLoginSuccess");

	}

	@Override
	public void onLoginFailed(String reason, Object params) {
		Log.e("ganga", "demo onLoginFailed:" + reason+", "+params);
        // A failed login only logs and, in debug mode, shows a message; no state changes and no
        // retry follows.
        if (GameActivity.instance.getAppRunMode().equals("debug")) {
            _1sdkLoginListener.showMessage("账户登陆失败", getActivity());
        }
	}

    /**
     * 上传用户信息
     * @param eventName :createrole/enterServer/levelup
     * @param roleId :游戏角色的唯一ID
     * @param roleName : 角色名称
     * @param roleLevel : 玩家角色的等级
     * @param gold:玩家角色身上拥有的金额
     * @param vipLevel : 玩家的VIP等级（若无vip系统，可统一上报一个值）
     */
    public void reportUserInfo(String eventName, String roleId, String roleName, String roleLevel, String gold, String vipLevel) {
        // Builds one role record from the arguments plus a fixed server id, zone, party and
        // creation time, with the current time in seconds as roleLevelMTime.
        final JSONObject roleData = new JSONObject();
        // 游戏服编号
        String serverId = "1";
        // 区名
        String zoneName = "曼巴";
        // 玩家角色帮派、部落或联盟名称，没有填”无”
        String partyName = "无帮派";
        //玩家创建角色的游戏时间
        String roleCTime = "21322222";
        int roleLevelMTime = getSecondTimestampTwo(new Date());

        try {
            roleData.put("roleId", roleId);
            roleData.put("roleName", roleName);
            roleData.put("roleLevel", roleLevel);
            roleData.put("zoneId", serverId);
            roleData.put("zoneName", zoneName);
            roleData.put("balance", gold);
            roleData.put("vip", vipLevel);
            roleData.put("partyName", partyName);
            roleData.put("roleCTime", roleCTime);
            roleData.put("roleLevelMTime", String.valueOf(roleLevelMTime));

            // The record is sent under createrole, levelup and enterServer on every call and then
            // again under eventName, so a call with eventName levelup sends levelup twice.
            SFOnlineHelper.setData(mContext, "createrole", roleData.toString());
            SFOnlineHelper.setData(mContext, "levelup", roleData.toString());
            SFOnlineHelper.setData(mContext, "enterServer", roleData.toString());
            SFOnlineHelper.setData(mContext, eventName, roleData.toString());
            // The zone id reported here is the fixed serverId "1", not a value from the caller.
            SFOnlineHelper.setRoleData(mContext, roleId, roleName, roleLevel, serverId, "曼巴");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
