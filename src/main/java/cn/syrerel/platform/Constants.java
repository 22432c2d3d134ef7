/*
 * Holds the int and string constants shared across the platform package: command, data-request,
 * login-type and request-kind tags, listener result codes, payment SDK ids and form parameter
 * keys. It has no state and cannot be instantiated.
 */
package cn.syrerel.platform;

public final class Constants {
	// CALL_TAG

	public static final int CMD_BIND_PHONE_SMS = 1;// -绑定手机发验证短信
	public static final int CMD_BIND_PHONE = 2;// -绑定手机
	public static final int CMD_FIND_PWD_SMS = 3;// -快速密码找回
	public static final int CMD_FIND_PWD = 4;// -找回密码
	public static final int CMD_FIND_PWD_EMAIL = 5;// 邮件找回密码
	public static final int CMD_PHONE_REG_SMS = 6;// -手机号码注册验证短信
	public static final int CMD_CHANGE_PWD = 7;// -修改密码
	public static final int CMD_ACTIVATION_CODE = 8; //---收集账号：领取激活码
	/**
	 * Parameter key strings; each value is distinct, so no two parameters collide when put in one
	 * map.
	 */
	public static final String PARAM_UID = "uid";
	public static final String PARAM_OPENID = "openid";
	public static final String PARAM_TOKEN = "token";
	public static final String PARAM_TOKEN_SECRET="tokenSecret";
	public static final String PARAM_CODE = "code";
	public static final String PARAM_SID = "sid";
	public static final String PARAM_SESSION = "session";
	public static final String PARAM_PACKAGEID = "packageid";
	public static final String PARAM_CHANNELID = "channelid";
	public static final String PARAM_PHONE = "phone";
	public static final String PARAM_PASSWORD = "password";
	public static final String PARAM_EMAIL="email";
	public static final String PARAM_PRODUCTID = "productid";
	public static final String PARAM_ISCHILD = "ischild";
	public static final String PARAM_ORDERCOUNT = "ordercount";
	public static final String PARAM_FEE = "fee";
	public static final String PARAM_TYPE = "type";
	public static final String PARAM_CONSUMECODE = "consumecode";
	public static final String PARAM_CHANNELStr = "quicksdk_channelId";
	// DATA_TYPE
	public static final int DATA_ACCOUNT_LIST = 1;// -账户
	public static final int DATA_VERSION_UPDATE = 2;// -更新
	public static final int DATA_SERVERLIST = 3;// -游戏区服
	public static final int DATA_ONLINE_CONFIG = 4;// -在线参数
	public static final int DATA_APP_LIST = 5;// -应用推荐
	public static final int DATA_MESSAGE = 6;// -公告信息
	public static final int DATA_PAY_ORDERID = 7;// -支付订单号
	public static final int DATA_RES_VERSION = 8;// -资源更新
	public static final int DATA_GOOGLEPAY_NOTIFY = 9;// -GOOGLE支付通知
	public static final int DATA_PAY_SIGN=10;//---华为sdk支付签名字符串

	// 登录类型
	public static final int LOGIN_PLATFORM = 1;// -平台账户登录
	public static final int LOGIN_THIRD = 2;// -第三方账户登录
	// MESSAGE
	public static final int SUCCESS = 1;// 成功
	public static final int FAILURE = 2;// 失败
	public static final int TIMEOUT = 3;// 超时
	public static final int ERROR = 4;// 错误
	//=======sdk==================
	public static final int SDK_NULL = 0;//-空
	public static final int SDK_MOBILE_MM = 1;//-移动MM支付
	public static final int SDK_MOBILE_GAME = 2;//-移动基地支付
	public static final int SDK_UNICOM_WO = 3;//-联通沃支付
	public static final int SDK_TELECOM_EGAME = 4;//-电信游戏基地支付
	public static final int SDK_XIAOMI = 5;//-小米支付
	public static final int SDK_UC = 6;//-UC优游支付
	public static final int SDK_HUAWEI = 7;//-华为支付
	public static final int SDK_OPPO = 8;//-OPPO支付
	public static final int SDK_360 = 9;//-360支付
	public static final int SDK_DUOKU = 10;//-多酷支付
	public static final int SDK_91 = 11;//-91支付
	public static final int SDK_ANZHI = 12;//-安智支付
	public static final int SDK_KY = 13;//ky-快游支付
	public static final int SDK_KK = 14;//-KK支付
	public static final int SDK_LENOVO = 15;//-联想支付
	public static final int SDK_GIONEE = 16;//-金立支付
	public static final int SDK_BAIDU = 17;//-百度支付
	public static final int SDK_COOLPAD = 18;//-酷派支付
	public static final int SDK_GFAN = 19;//-拇指行支付
	public static final int SDK_WANDOUJIA = 20;//-豌豆荚支付-渠道
	public static final int SDK_APPCHINA = 21;//-应用汇支付
	public static final int SDK_WECHAT = 22;//-微信支付 WECHAT
	public static final int SDK_ALIPAY = 23;//--支付宝支付
	public static final int SDK_UUC = 24;//---UUC支付
	public static final int SDK_VIVO = 25;//---VIVO支付
	public static final int SDK_IQIYI= 26;//---爱奇艺支付
	public static final int SDK_BAIDUMOBILE=27;//--百度多酷游戏平台(收集账号)
	public static final int SDK_QIKU=28;//---奇酷-多酷游戏中心
	public static final int SDK_QUICKSDK=29;//---quicksdk游戏中心
	public static final int SDK_QUICKSDK_1=30;//---quicksdk---1
	
	public static final int SDK_QQ=100;//----QQ sdk
	public static final int SDK_1SDK=101;//----1sdk
	public static final int SDK_GOOGLE=102;//----谷歌支付
	public static final int SDK_QUICK=103;//----快钱支付
	public static final int SDK_BAIDU_DANJI=104;//----百度支付pay-单机
	public static final int SDK_YEHUA=105;//----百度YEHUA支付
	
	//--------------------
	static final String WEB_SUCCESS = "success";// -成功
	static final String WEB_FAILURE = "failure";// -失败

	/** REQUST_TYPE */
	static final int REQUEST_LOGIN = 1;// 账户
	static final int REQUEST_DATA = 2;// 数据
	static final int REQUEST_CMD = 3;// 命令

	/** 游客账户存储文件 */
	final static String GUEST_DATA_FILE = "gdf.dt";

	/**
	 * Private so the class serves only as a holder of constants.
	 */
	private Constants() {
	}
}
