package com.tencent.mm.sdk.openapi;

/** Plain stand-in for the WeChat SDK, which is not served: a share request. */
public class SendMessageToWX {

	public static class Req {
		public static final int WXSceneSession = 0;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
