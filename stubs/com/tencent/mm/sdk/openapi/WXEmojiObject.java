package com.tencent.mm.sdk.openapi;

/** Plain stand-in for the WeChat SDK, which is not served: an emoji given by its file. */
public class WXEmojiObject implements WXMediaMessage.IMediaObject {

	public String emojiPath;

	@Override
	public String toString() {
		return "emoji " + emojiPath;
	}
}
