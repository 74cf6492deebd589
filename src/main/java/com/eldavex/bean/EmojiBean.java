/*
 * Parses one emoji entry from JSON keys Name and Url. The full-size URL is Url with every
 * "/gif_spic" removed, e.g. "h/gif_spic/x.gif" becomes "h/x.gif".
 */
package com.eldavex.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class EmojiBean {

	private String emojiName;
	private String thumUrl;
	private String fullUrl;

	public EmojiBean(JSONObject object) {
		try {
			emojiName = object.getString("Name");
			// If Url is missing, the exception leaves thumUrl and fullUrl null.
			thumUrl = object.getString("Url");
			fullUrl = thumUrl.replace("/gif_spic", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getFullUrl() {
		return fullUrl;
	}

	public String getEmojiName() {
		return emojiName;
	}
	
	public String getThumUrl() {
		return thumUrl;
	}
}
