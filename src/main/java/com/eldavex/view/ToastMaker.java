/*
 * Shows short or long toasts from a string or a string resource, always using the MainApplication
 * instance as the context rather than an activity.
 */
package com.eldavex.view;

import android.widget.Toast;

import com.eldavex.gifbase.MainApplication;

/** 在应用的Context上显示Toast */
public class ToastMaker {

	public static void showShortToast(String msg) {
		Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}

	public static void showShortToast(int resId) {
		Toast.makeText(MainApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(String msg) {
		Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
	}
}
