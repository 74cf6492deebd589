package com.tencent.mm.sdk.openapi;

/** Plain stand-in for the WeChat SDK, which is not served: an image given by its file. */
public class WXImageObject implements WXMediaMessage.IMediaObject {

	public String imagePath;

	@Override
	public String toString() {
		return "image " + imagePath;
	}
}
