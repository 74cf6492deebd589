package com.tencent.mm.sdk.openapi;

/** Plain stand-in for the WeChat SDK, which is not served: the share service the app talks to. */
public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(SendMessageToWX.Req req);
}
