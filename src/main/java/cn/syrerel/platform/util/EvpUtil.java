package cn.syrerel.platform.util;

/**
 * Server addresses and data folders by request tag (the values of HttpDefine).
 */
public class EvpUtil {
	private static final String HOST = "http://platform.example:5555";
	private static final String DATA_PATH = "syrerel/platform";

	public static String getHttpUrl(int tag) {
		switch (tag) {
		case 1:// HTTP_UPLOAD_IMAGE
			return HOST + "/avatar/upload";
		case 2:// HTTP_DOWNLOAD_IMAGE_PREFIX
			return HOST + "/avatar/image/";
		case 21:// HTTP_SERVICE_SYNC_ONLINECONFIG
			return HOST + "/config/online";
		default:
			return null;
		}
	}

	/** Folder under external storage: the head folder for tag 2, else the platform's data folder. */
	public static String getDataPath(int tag) {
		return tag == 2 ? DATA_PATH + "/head" : DATA_PATH;
	}
}
