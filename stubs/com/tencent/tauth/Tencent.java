package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Plain stand-in for the QQ SDK, which is not served: logs each share request it is given, and says QQ is installed only when its package is on
 * the device.
 */
public class Tencent {

	private static final String TAG = "Tencent";
	private String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isQQInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void shareToQQ(Activity activity, Bundle params) {
		Log.i(TAG, "shareToQQ " + appId + " " + params);
	}
}
