/*
 * Assigns an int code to each server endpoint the platform package calls: image upload and
 * download, sync and account services, and per-vendor login, order, notify and sign requests.
 * AvatarAgent passes codes 1 and 2 to EvpUtil. No two codes in the class share a value, so a new
 * endpoint needs a number not yet taken anywhere in this class. The class is package-private and
 * holds no state.
 */
package cn.syrerel.platform;

class HttpDefine {
	/**
	 * EvpUtil uses these same values as literals: 1 picks the upload URL and 2 the download URL
	 * prefix and head directory.
	 */
	static final int HTTP_UPLOAD_IMAGE = 0x1;// 上传图片
	/**
	 * The avatar URL is this prefix plus a zero-padded, slash-split user ID; for ID 12345 the
	 * prefix is followed by 000/000/123/45_avatar_large.
	 */
	static final int HTTP_DOWNLOAD_IMAGE_PREFIX = 0x2;// 下载图片前缀
	// --------------------------------------------------------
	static final int HTTP_SERVICE_SYNC_TIME = 3;// 同步时间
	static final int HTTP_SERVICE_SYNC_SERVERLIST = 4;// 区服列表
	static final int HTTP_SERVICE_ACCOUNT_LIST = 19;// 账户列表
	// --------------------------------------------------------
	static final int HTTP_SERVICE_ACCOUNT_GUESTLOGIN = 6;// 游客登录
	static final int HTTP_SERVICE_ACCOUNT_LOGIN = 5; // 账号登录
	static final int HTTP_SERVICE_ACCOUNT_LOGINMERGE = 7;// 账号合并
	static final int HTTP_SERVICE_ACCOUNT_PHONEREGSMS = 8;// 手机注册验证码
	static final int HTTP_SERVICE_ACCOUNT_PHONEREG = 9;// 手机注册
	static final int HTTP_SERVICE_ACCOUNT_LOGIN_QQ = 10;// QQ登录
	static final int HTTP_SERVICE_ACCOUNT_LOGIN_WX = 11;// 微信登录

	// --------------------------------------------------------
	static final int HTTP_SERVICE_ACCOUNT_BINDPHONESMS = 12;// 绑定手机短信
	static final int HTTP_SERVICE_ACCOUNT_BINDPHONE = 13;// 绑定手机
	static final int HTTP_SERVICE_ACCOUNT_CHANGEPWDE = 14;// 修改密码
	static final int HTTP_SERVICE_ACCOUNT_FINDPWDSMS = 15;// 快速找回密码
	static final int HTTP_SERVICE_ACCOUNT_FINDPWD = 16;// 找回密码
	static final int HTTP_SERVICE_ACCOUNT_FINDPWDEMAIL = 17;// 邮件找回密码
	// --------------------------------------------------------
	static final int HTTP_SERVICE_FEEDBACK = 18;// 反馈投诉
	static final int HTTP_SERVICE_SYNC_MESSAGE = 20;// 公告状态
	static final int HTTP_SERVICE_SYNC_ONLINECONFIG = 21;// 在线参数
	static final int HTTP_SERVICE_SYNC_APPRECOMMEND = 22;// 应用推荐
	static final int HTTP_SERVICE_SYNC_APPVERSION = 23;// 应用版本
	static final int HTTP_SERVICE_SYNC_APPRESVERSION = 24;// 应用资源版本
	static final int HTTP_SERVICE_DUOLEACCOUNT_LOGIN = 25;// 多酷游戏平台账户登录
	static final int HTTP_SERVICE_ACTIVATIONCODE_SUBMIT = 26;// 激活码
	// --------------------------------------------------
	static final int HTTP_SERVICE_COOLPAD_LOGIN = 410;// 酷派登录
	// --------------------------------------------------------
	// SDK_CALLBACK_TAG
	// MOBILE-MM
	static final int HTTP_MOBILEPAY_MOBILE_MM_SUBMIT = 200;// 支付订单
	// MOBILE-GAME
	static final int HTTP_MOBILEPAY_MOBILE_GAME_SUBMIT = 210;// 支付订单
	static final int HTTP_SERVICE_MOBILE_GAME_LOGIN = 211;// 移动账户登录
	// UNICOM-NO
	static final int HTTP_MOBILEPAY_UNICOM_WO_SUBMIT = 220;// 支付订单
	static final int HTTP_MOBILEPAY_UNICOM_WO_NOTIFY = 221;// 支付通知
	// TELECOM-EGAME
	static final int HTTP_MOBILEPAY_TELECOM_EGAME_SUBMIT = 230;// 支付订单
	// QQ
	static final int HTTP_SERVICE_QQ_LOGIN = 1000;// QQ登录
	// --------------------------------------------------------小米支付
	static final int HTTP_SERVICE_XIAOMI_LOGIN = 320;// 账户登录
	static final int HTTP_MOBILEPAY_XIAOMIPAY_SUBMIT = 321;// 支付订单
	// --------------------------------------------------------UC优游支付
	static final int HTTP_SERVICE_UC_LOGIN = 310;// 账户登录
	static final int HTTP_MOBILEPAY_UCPAY_SUBMIT = 311;// 支付订单
	// --------------------------------------------------------华为支付
	static final int HTTP_SERVICE_HUAWEI_LOGIN = 330;// 账户登录
	static final int HTTP_MOBILEPAY_HUAWEI_SUBMIT = 331;// 支付请求订单
	static final int HTTP_MOBILEPAY_HUAWEI_SIGN = 332;// 支付签名
	// --------------------------------------------------------OPPO支付
	static final int HTTP_SERVICE_OPPO_LOGIN = 360;// 账户登录
	static final int HTTP_MOBILEPAY_OPPO_SUBMIT = 361;// 支付请求订单
	static final int HTTP_MOBILEPAY_OPPO_NOTIFY = 362;// 支付通知订单
	// --------------------------------------------------------
	static final int HTTP_SERVICE_360_LOGIN = 340;// 账户登录
	static final int HTTP_MOBILEPAY_360PAY_SUBMIT = 341;// 支付请求订单
	static final int HTTP_MOBILEPAY_360PAY_NOTIFY = 342;// 支付通知订单
	// --------------------------------------------------------多酷支付
	static final int HTTP_SERVICE_DUOKU_LOGIN = 350;// 多酷账户登录
	static final int HTTP_MOBILEPAY_DUOKU_SUBMIT = 351;// 多酷支付请求订单
	// --------------------------------------------------------91支付
	static final int HTTP_MOBILEPAY_PAY_PACKAGE = 103;
	// --------------------------------------------------------安智支付
	static final int HTTP_SERVICE_ANZHI_LOGIN = 300;// 安智账户登录
	static final int HTTP_MOBILEPAY_ANZHI_SUBMIT = 301;// 安智支付请求订单
	// --------------------------------------------------------快游支付
	static final int HTTP_MOBILEPAY_PAY_INDEX = 100;
	static final int HTTP_MOBILEPAY_PAY_HISTORY = 101;
	static final int HTTP_MOBILEPAY_PAY_BANK = 102;
	// --------------------------------------------------------KK支付
	static final int HTTP_SERVICE_KK_LOGIN = 370;// KK账户登录
	static final int HTTP_MOBILEPAY_KK_SUBMIT = 371;// KK支付请求订单
	// --------------------------------------------------------联想支付
	static final int HTTP_SERVICE_LENOVO_LOGIN = 380;// 联想账户登录
	static final int HTTP_MOBILEPAY_LENOVO_SUBMIT = 381;// 支付请求订单
	// --------------------------------------------------------金立支付
	static final int HTTP_SERVICE_GIONEE_LOGIN = 390;// 金立账户登录
	static final int HTTP_MOBILEPAY_GIONEE_SUBMIT = 391;// 支付请求订单
	// --------------------------------------------------------百度O智能支付
	static final int HTTP_SERVICE_BAIDU_LOGIN = 400;// 百度账户登录
	static final int HTTP_MOBILEPAY_BAIDU_SUBMIT = 401;// 支付请求订单
	// --------------------------------------------------------酷派支付
	static final int HTTP_MOBILEPAY_COOLPAD_SUBMIT = 411;// 支付请求订单

	// --------------------------------------------------------
	// --------------------------------------------------------拇指行支付
	static final int HTTP_SERVICE_GFAN_LOGIN = 420;// 账户登录
	static final int HTTP_MOBILEPAY_GFAN_SUBMIT = 421;// 支付请求订单
	// --------------------------------------------------------豌豆荚支付
	static final int HTTP_SERVICE_WANDOUJIA_LOGIN = 430;// 账户登录
	static final int HTTP_MOBILEPAY_WANDOUJIA_SUBMIT = 431;// 支付请求订单
	// --------------------------------------------------------应用汇支付
	static final int HTTP_SERVICE_APPCHINA_LOGIN = 440;// 账户登录
	static final int HTTP_MOBILEPAY_APPCHINA_SUBMIT = 441;// 支付请求订单
	// --------------------------------------------------------七鑫易维-微信支付
	static final int HTTP_SERVICE_FACEVISA_LOGIN = 2020;// 账户登录
	static final int HTTP_MOBILEPAY_FACEVISA_SUBMIT = 2021;// 支付订单
	static final int HTTP_MOBILEPAY_WEIXIN_SUBMIT = 2031;// 支付订单
	// --------------------------------------------------------1SDK-阿里支付
	static final int HTTP_SERVICE_1SDK_LOGIN = 2000;// 账户登录
	static final int HTTP_MOBILEPAY_1SDK_SUBMIT = 2001;// 支付订单
	// --------------------------------------------------------谷歌支付
	static final int HTTP_MOBILEPAY_GOOGLE_SUBMIT = 2010;// 支付订单
	static final int HTTP_MOBILEPAY_GOOGLE_NOTIFY = 2011;// 支付通知
	// --------------------------------------------------------支付宝
	static final int HTTP_MOBILEPAY_ALIPAY_SUBMIT = 2041;// 支付订单
	// --------------------------------------------------------快钱支付
	static final int HTTP_QUICK_SDK_LOGIN = 2090;// 登录验证
	static final int HTTP_QUICK_SDK_SUBMIT = 2091;// 支付订单
	// --------------------------------------------------------vivo支付
	static final int HTTP_VIVO_LOGIN = 2060;// 登录验证
	static final int HTTP_VIVO_SUBMIT = 2061;// 支付订单
	// --------------------------------------------------------爱奇艺支付
	static final int HTTP_IQIYI_LOGIN = 2070;// 登录验证
	static final int HTTP_IQIYI_SUBMIT = 2071;// 支付订单
	static final int HTTP_BAIDUMOBILE_LOGIN = 2050;// 登录验证-->获取数据
	static final int HTTP_BAIDUMOBILE_SUBMIT = 2051;// 支付订单
	//--------------------------------------------------------------------
	static final int HTTP_SERVICE_QIKU_LOGIN=2080;//----登录
	static final int HTTP_MOBILEPAY_QIKU_SUBMIT=2081;//-----支付
	static final int HTTP_MOBILEPAY_QIKU_SIGN=2082;//-----支付sign
	//---------------------------------------------------------------
	static final int HTTP_QUICKSDK_LOGIN=2100;//-----quick登录
	static final int HTTP_QUICKSDK_SUBMIT=2101;//---支付
	/**
	 * 2100/2101 and 2300/2301 are two separate login and order pairs under one group; 2200/2201
	 * and 2400/2401 follow the same pattern.
	 */
	static final int HTTP_QUICKSDK_LOGIN_1=2300;//-----quick登录--1
	static final int HTTP_QUICKSDK_SUBMIT_1=2301;//---支付--1
	//--------------------------------------------------------------------百度支付pay-单机
	static final int HTTP_BAIDU_DANJI_LOGIN=2200;//登录
	static final int HTTP_BAIDU_DANJI_SUBMIT=2201;//支付
	//-------------------------------------
	static final int HTTP_BAIDU_YEHUA_LOGIN=2400;//登录
	static final int HTTP_BAIDU_YEHUA_SUBMIT=2401;//支付
}
