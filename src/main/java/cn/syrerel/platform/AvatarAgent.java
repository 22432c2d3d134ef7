/*
 * Downloads and uploads user avatar images over HTTP and keeps a local copy of each under a head
 * directory on external storage. Downloads run on a two-thread executor and write the response
 * body to a file named after the user ID. Uploads run on a new thread and post the image as
 * multipart form data. When the server answers with code 1000, the same image is copied into the
 * head directory under the user ID it returns. One listener field is shared by both paths: each
 * request replaces it, and background tasks report to whichever listener it holds when they
 * finish.
 */
package cn.syrerel.platform;

import android.os.Environment;
import android.text.TextUtils;

import cn.syrerel.platform.listener.CustomAvatarListener;
import cn.syrerel.platform.util.EvpUtil;
import cn.syrerel.platform.util.LogUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONObject;

public class AvatarAgent {
	private static final String HEAD_IMAGE_PREFERENCE_NAME = "headimage_preference";// 用户头像SharedPreferences文件名(网络文件)
	private static final String LASTMODIFIE_PREFERENCE_NAME = "lastModifiedDate_preference";// 用户头像最后一次更新时间SharedPreferences文件名

	/**
	 * Two worker threads serve download tasks; uploads start their own threads instead of using
	 * this pool.
	 */
	private ScheduledExecutorService executor;
	/**
	 * Generated once when the class loads, so every upload in this process uses the same boundary
	 * string in both its header and its body.
	 */
	private static final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识
	private static final String PREFIX = "--", LINE_END = "\r\n";
	private static final String CONTENT_TYPE = "multipart/form-data"; // 内容类型

	private Platform platform;

	private CustomAvatarListener avatarListener;
	/** 网络请求时间超时时间 */
	private static final int READ_TIMEOUT = 10 * 1000;
	private static final int CONNECT_TIMEOUT = 10 * 1000;

	AvatarAgent(Platform platform) {
		this.platform = platform;
		executor = new ScheduledThreadPoolExecutor(2);
	}

	/**
	 * The head directory is resolved under external storage from the download-image setting;
	 * callers create it with mkdirs when it is missing.
	 */
	private static File getHeadPath() {
		return new File(Environment.getExternalStorageDirectory(), EvpUtil.getDataPath(HttpDefine.HTTP_DOWNLOAD_IMAGE_PREFIX));
	}

	/** 在头像目录下定位文件, 文件必须位于该目录内 */
	private static File getHeadFile(File directory, String name) throws IOException {
		// Rejects names that resolve outside directory: with directory /sd/head, the name ../x
		// resolves to /sd/x and throws IOException before any file is written.
		File file = new File(directory, name);
		String base = directory.getCanonicalPath();
		// The trailing separator stops a sibling such as /sd/headx from passing the prefix test
		// against /sd/head.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		if (!file.getCanonicalPath().startsWith(base)) {
			throw new IOException("Invalid avatar file name: " + name);
		}
		return file;
	}
	
	/** 根据用户ID拼接网络头像地址 */
	private String getRequestURLWithUID(String userID) {
		// Left-pads the ID with zeros to 11 characters, then inserts slashes; for 12345 the text
		// goes 00000012345, 000/00012345, 000/000/12345, 000/000/123/45, then
		// 000/000/123/45_avatar_large, and finally the URL prefix is put in front.
		int len = userID.length();
		StringBuffer buffer = new StringBuffer();
		// IDs of 11 or more characters get no padding, but the slashes still land at the fixed
		// offsets 3, 7 and 11.
		for (int i = 0; i < 11 - len; i++) {
			buffer.append("0");
		}
		buffer.append(userID);
		buffer.insert(3, "/");
		buffer.insert(7, "/");
		buffer.insert(11, "/");
		buffer.append("_avatar_large");
		buffer.insert(0, EvpUtil.getHttpUrl(HttpDefine.HTTP_DOWNLOAD_IMAGE_PREFIX));
		return buffer.toString();
	}

	/*
	 * 使用HttpURLConnection从网上下载用户头像信息 然后把文件存储到头像目录下。
	 */
	private void downloadImageWithUID(String userID, String md5) {
		// Runs on the executor; the md5 argument is only passed back to the listener in the result
		// map.
		InputStream inputStream = null;
		try {
			URL url = new URL(getRequestURLWithUID(userID));
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setReadTimeout(READ_TIMEOUT);
			urlConn.setConnectTimeout(CONNECT_TIMEOUT);
			urlConn.setRequestProperty("accept", "*/*");
			urlConn.setRequestProperty("connection", "Keep-Alive");
			urlConn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

			urlConn.connect();

			// Only status 200 writes the file and reports; any other status ends with no callback,
			// and exceptions are logged with no listener call.
			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inputStream = urlConn.getInputStream();
				// The file is saved under the user ID itself, after the containment check.
				File file = getHeadFile(getHeadPath(), userID);
				try (FileOutputStream fos = new FileOutputStream(file)) {
					byte[] temp = new byte[1024];
					int i;
					while ((i = inputStream.read(temp)) != -1) {
						fos.write(temp, 0, i);
					}
					fos.flush();
				}
				if (avatarListener != null) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("md5", md5);
					// The callback takes the user ID as an int, so a non-numeric ID fails at this
					// parse and the listener is not called.
					avatarListener.onAvatarDownloadResult(Constants.SUCCESS, Integer.parseInt(userID), map);
				}
			}
		} catch (Exception e) {
			LogUtil.log(e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					LogUtil.log(e);
				}
			}
		}
	}

	/*
	 * 下载用户头像图片 如果本地没有此文件则在后台线程中从网络上下载
	 */
	protected void downloadCustomHeadImageWithUserID(final String userid, final String fileName, CustomAvatarListener avatarListener) {
		// Does nothing for a null or empty ID; otherwise it makes sure the head directory exists
		// and queues a download only when fileName is not already present there.
		if (!TextUtils.isEmpty(userid)) {
			File directory = getHeadPath();
			if (!directory.exists()) {
				directory.mkdirs();
			}
			if (directory.exists() && directory.isDirectory() && !new File(directory, fileName).exists()) {
				// Stored before the task is queued so that the task sees this listener when it
				// finishes.
				this.avatarListener = avatarListener;
				executor.execute(new Runnable() {
					@Override
					public void run() {
						// fileName travels on as the md5 value reported to the listener.
						downloadImageWithUID(userid, fileName);
					}
				});
			}
		}
	}

	/**
	 * Returns the path of filename inside the head directory, or an empty string when no such file
	 * exists; creates the directory as a side effect.
	 */
	public String getHeadPathByFileName(String filename) {
		String path = "";
		File directory = getHeadPath();
		if (!directory.exists()) {
			directory.mkdirs();
		}
		File file = new File(directory, filename);
		if (file.exists()) {
			path = file.getPath();
		}
		return path;
	}

	/**
	 * 
	 * Description: 向服务器上传文件
	 * 
	 * @param file
	 *            需要上传的文件
	 * @param fileKey
	 *            文件对应key值
	 * @param requestUrl
	 *            请求的Url
	 * @param param
	 *            请求的参数
	 */
	protected void uploadFile(final File file, final String fileKey, final String requestUrl, final Map<String, String> param) {
		// A null or missing file is dropped, with no thread and no callback.
		if (file != null && file.exists()) {
			new Thread(new Runnable() { // 开启线程上传文件
						@Override
						public void run() {
							try {
								// Any exception that escapes the upload is logged on this worker
								// thread.
								toUploadFile(file, fileKey, requestUrl, param);
							} catch (Exception e) {
								LogUtil.log(e);
							}
						}
					}
			).start();
		}
	}

	/**
	 * Sets the shared listener, then uploads to the configured upload URL; a null path does
	 * nothing.
	 */
	protected void uploadFile(String path, String fileKey, Map<String, String> param, CustomAvatarListener avatarListener) {
		if (path != null) {
			this.avatarListener = avatarListener;
			try {
				uploadFile(new File(path), fileKey, EvpUtil.getHttpUrl(HttpDefine.HTTP_UPLOAD_IMAGE), param);
			} catch (Exception e) {
				LogUtil.log(e);
			}
		}
	}

	/**
	 * 
	 * Description: 上传文件到服务器
	 * 
	 * @param file
	 *            需要上传的文件
	 * @param fileKey
	 *            文件对应key值
	 * @param requestUrl
	 *            请求的Url
	 * @param requestParams
	 *            请求的参数
	 */
	private void toUploadFile(File file, String fileKey, String requestUrl, Map<String, String> requestParams) {
		// Builds the multipart body by hand: one text part per parameter, then the file part, then
		// the closing boundary. The server's reply decides which listener result is sent.
		try {
			URL url = new URL(requestUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			/* 超时 */
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			/* 允许输入输出流 */
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			/* 请求方式 */
			conn.setRequestMethod("POST");
			// 设置请求头参数
			conn.setRequestProperty("Charset", "UTF-8");
			/* 设置连接请求方式 */
			conn.setRequestProperty("connection", "keep-alive");
			/* 设置请求头参数 */
			conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			/* 设置内容类型及边界 */
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			/* 写入表单参数 */
			StringBuffer sb = null;
			// Each part is the opening boundary, a Content-Disposition line, a blank line and the
			// value; a null or empty map yields only the file part.
			if (requestParams != null && requestParams.size() > 0) {
				Iterator<String> it = requestParams.keySet().iterator();
				while (it.hasNext()) {
					sb = new StringBuffer();
					String key = it.next();
					String value = requestParams.get(key);
					// 采用NVP格式上传参数
					sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_END).append(LINE_END);
					sb.append(value).append(LINE_END);
					dos.write(sb.toString().getBytes());
				}
			}
			sb = new StringBuffer();
			// The file part carries fileKey as its field name and always sends the fixed file name
			// avatar_large.
			sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
			/**
			 * 这里重点注意： name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件
			 */

			sb.append("Content-Disposition:form-data; name=\"" + fileKey + "\"; filename=\"avatar_large\"" + LINE_END);
			sb.append("Content-Type:image/pjpeg" + LINE_END); // 此处的ContentType不同于
																// Content-Disposition
			// 参数头设置完以后需要两个换行，然后才是参数内容
			sb.append(LINE_END);
			dos.write(sb.toString().getBytes());
			try (InputStream is = new FileInputStream(file)) {
				byte[] bytes = new byte[1024];
				int len = 0;
				// 读取文件
				while ((len = is.read(bytes)) != -1) {
					dos.write(bytes, 0, len);
				}
			}
			// The CRLF ends the file bytes, and the boundary followed by -- marks the end of the
			// body.
			dos.write(LINE_END.getBytes());
			dos.write((PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes());
			dos.flush();
			/*
			 * 获取响应码 会触发请求的发送
			 */
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// Reached only on status 200; any other status sends ERROR to the listener.
				StringBuffer buffer = new StringBuffer();
				try (InputStream inputStream = conn.getInputStream()) {
					int ret = 0;
					while ((ret = inputStream.read()) != -1) {
						buffer.append((char) ret);
					}
				}
				String res = buffer.toString();
				try {
					JSONObject json = new JSONObject(res);
					String code = json.getString("code");
					// Code 1000 counts as success. Any other code sends FAILURE with a null map,
					// and a reply that is not JSON or lacks code is only printed, with no
					// callback.
					if ("1000".equals(code)) {
						String userid = json.getString("userid");
						File headFolder = getHeadPath();
						if (!headFolder.exists()) {
							headFolder.mkdirs();
						}
						// The local copy is named by the userid from the reply, not by the
						// uploaded file's name, and passes the containment check first.
						File headFile = getHeadFile(headFolder, userid);
						try (InputStream inStream = new FileInputStream(file);
								FileOutputStream fos = new FileOutputStream(headFile)) {
							byte[] temp = new byte[1024];
							int i;
							while ((i = inStream.read(temp)) != -1) {
								fos.write(temp, 0, i);
							}
							fos.flush();
						}
						// The success map carries the server's avatar_md5 and the returned userid.
						if (avatarListener != null) {
							Map<String, String> map = new HashMap<String, String>();
							map.put("md5", json.getString("avatar_md5"));
							map.put("userID", userid);
							avatarListener.onAvatarUploadResult(Constants.SUCCESS, map);
						}
					} else {
						if (avatarListener != null) {
							avatarListener.onAvatarUploadResult(Constants.FAILURE, null);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				LogUtil.log(res);
			} else {
				if (avatarListener != null)
					avatarListener.onAvatarUploadResult(Constants.ERROR, null);
			}
		} catch (MalformedURLException e) {
			LogUtil.log(e);
		} catch (IOException e) {
			// Network and read failures end here; they are logged only, and the listener gets no
			// result.
			LogUtil.log(e);
		}
	}
}
