/*
 * Wraps a flat JSON object of online settings as a string map and answers lookups and on/off
 * checks against it.
 */
package cn.syrerel.platform;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class OnlineConfig {
	private static final String ON = "on";
	private static final String OFF = "off";
	static final String FILE = "onlineconfig.dt";

	private Map<String, String> map;

	private OnlineConfig() {
	}

	/**
	 * Returns null for null or empty JSON, or when no pair survives. optString turns non-string
	 * values into text, and pairs with an empty key or value are dropped.
	 */
	static OnlineConfig decode(JSONObject json) {
		if (json != null && json.length() != 0) {
			Map<String, String> map = new HashMap<String, String>(json.length());
			Iterator<String> it = json.keys();
			while (it.hasNext()) {
				String key = it.next();
				String val = json.optString(key);
				if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
					map.put(key, val);
				}
			}
			if (!map.isEmpty()) {
				OnlineConfig config = new OnlineConfig();
				config.map = map;
				return config;
			}
		}
		return null;
	}

	public boolean has(String key) {
		return map.containsKey(key);
	}

	public String get(String key) {
		return map.get(key);
	}

	/**
	 * A missing key gives false here and in isOFF; the match ignores case, so On and ON both count
	 * as on.
	 */
	public boolean isON(String key) {
		return ON.equalsIgnoreCase(map.get(key));
	}

	public boolean isOFF(String key) {
		return OFF.equalsIgnoreCase(map.get(key));
	}
}
