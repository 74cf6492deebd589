/*
 * Parses one emoji category from JSON keys Icon, Name and Url, read in that order. A missing key
 * ends parsing and leaves that field and the later ones null.
 */
package com.eldavex.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class EmojiTypeBean {
	
	private String emojiTypeIcon;
	private String emojiTypeName;
	private String emojiUrl;
	
	public EmojiTypeBean(JSONObject object) {
		try {
			emojiTypeIcon = object.getString("Icon");
			emojiTypeName = object.getString("Name");
			emojiUrl = object.getString("Url");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getEmojiTypeIcon() {
		return emojiTypeIcon;
	}

	public String getEmojiTypeName() {
		return emojiTypeName;
	}

	public String getEmojiUrl() {
		return emojiUrl;
	}

}
