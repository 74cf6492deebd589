package com.tencent.mm.sdk.openapi;

/** Plain stand-in for the WeChat SDK, which is not served: a message around one media object. */
public class WXMediaMessage {

	public interface IMediaObject {
	}

	public String title;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
