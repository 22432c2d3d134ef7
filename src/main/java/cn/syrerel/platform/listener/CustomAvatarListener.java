package cn.syrerel.platform.listener;

import java.util.Map;

/**
 * Results of avatar downloads and uploads. Codes are those of Constants: 1 success, 2 failure,
 * 4 error.
 */
public interface CustomAvatarListener {
	void onAvatarDownloadResult(int code, int userID, Map<String, String> map);

	void onAvatarUploadResult(int code, Map<String, String> map);
}
