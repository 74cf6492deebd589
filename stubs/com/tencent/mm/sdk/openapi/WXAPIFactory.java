package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Plain stand-in for the WeChat SDK, which is not served: the service it makes logs each request it is given, and says WeChat is installed only when
 * its package is on the device.
 */
public class WXAPIFactory {

	private static final String TAG = "WXAPI";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				Log.i(TAG, "registerApp " + id);
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				Log.i(TAG, "sendReq " + req.transaction + " scene " + req.scene + " " + req.message.mediaObject
						+ (req.message.title == null ? "" : " title " + req.message.title));
				return true;
			}
		};
	}
}
