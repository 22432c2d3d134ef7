/*
 * Gives the app one lazily created Platform that passes avatar upload, download and path lookups
 * to a single AvatarAgent and keeps the online config in a local file. syncOnlineConfig fetches
 * the config URL on a new thread and writes the body to a file in the data folder EvpUtil gives
 * for the sync tag. getOnlineConfig reads that same file back and decodes it. A read that runs
 * before the background write has finished, or before any sync, finds no file and gets null.
 */
package cn.syrerel.platform;

import android.os.Environment;

import cn.syrerel.platform.listener.CustomAvatarListener;
import cn.syrerel.platform.util.EvpUtil;
import cn.syrerel.platform.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * The platform's entry point: avatars through AvatarAgent and the online config.
 */
public class Platform {
	/**
	 * Must stay volatile so the double-checked locking in getInstance never hands another thread a
	 * half-built Platform.
	 */
	private static volatile Platform instance;

	private AvatarAgent avatarAgent;

	private Platform() {
		// The agent is built with this Platform, so each avatar method below works on this one
		// agent.
		avatarAgent = new AvatarAgent(this);
	}

	public static Platform getInstance() {
		if (instance == null) {
			synchronized (Platform.class) {
				// Checked again under the lock because another thread may have created the
				// instance between the first check and taking the lock.
				if (instance == null)
					instance = new Platform();
			}
		}
		return instance;
	}

	public void uploadFile(String path, String fileKey, Map<String, String> param, CustomAvatarListener listener) {
		avatarAgent.uploadFile(path, fileKey, param, listener);
	}

	public void downloadCustomHeadImageWithUserID(String userid, String fileName, CustomAvatarListener listener) {
		avatarAgent.downloadCustomHeadImageWithUserID(userid, fileName, listener);
	}

	public String getHeadPathByFileName(String filename) {
		return avatarAgent.getHeadPathByFileName(filename);
	}

	/**
	 * Both sync and read go through this one path, so they always use the same file.
	 */
	private static File getOnlineConfigFile() {
		File directory = new File(Environment.getExternalStorageDirectory(), EvpUtil.getDataPath(HttpDefine.HTTP_SERVICE_SYNC_ONLINECONFIG));
		return new File(directory, OnlineConfig.FILE);
	}

	/** 在后台线程中同步在线参数, 保存到数据目录 */
	public void syncOnlineConfig() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL(EvpUtil.getHttpUrl(HttpDefine.HTTP_SERVICE_SYNC_ONLINECONFIG));
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// Only an HTTP 200 writes the file, so any other answer leaves the config from
					// an earlier sync in place.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						File file = getOnlineConfigFile();
						// Creates the data folder, which may not exist yet on the first sync.
						file.getParentFile().mkdirs();
						InputStream in = conn.getInputStream();
						// Opening the file this way truncates it, so the old config is replaced
						// and not appended to.
						OutputStream out = new FileOutputStream(file);
						copy(in, out);
						out.close();
						in.close();
					}
				} catch (Exception e) {
					// Failures are only logged, and the caller is never told, since it has already
					// returned.
					LogUtil.log(e);
				}
			}
		}).start();
	}

	/** 读取已同步的在线参数, 没有时返回 null */
	public OnlineConfig getOnlineConfig() {
		File file = getOnlineConfigFile();
		// With no synced file, null is returned without attempting a read.
		if (!file.exists()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			in.close();
			// Text that is not valid JSON throws here and, like any I/O error, ends in the catch
			// below with null.
			return OnlineConfig.decode(new JSONObject(out.toString("UTF-8")));
		} catch (Exception e) {
			LogUtil.log(e);
			return null;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int len;
		// read gives -1 only at end of stream; each pass writes just the len bytes actually read.
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}
}
