/*
 * Holds process-wide objects: the constructor stores the framework-created instance statically,
 * and onCreate builds the shared HttpUtils, records screen size in pixels and registers with the
 * WeChat SDK.
 */
package com.eldavex.gifbase;

import android.app.Application;
import android.util.DisplayMetrics;

import com.eldavex.network.HttpUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class MainApplication extends Application {

	private static MainApplication instance;
	
	public HttpUtils httpUtils;
	
	/**
	 * This returns the application object, stored as soon as the framework creates it; its fields
	 * are set once onCreate has run.
	 */
	public static MainApplication getInstance() {
		// An instance made here never gets onCreate, so its fields stay null.
		if (instance == null) {
			instance = new MainApplication();
		}
		return instance;
	}

	public MainApplication() {
		instance = this;
	}
	
	public int screenW;
	public int screenH;
	
	public IWXAPI api;
	private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	
	@Override
	public void onCreate() {
		super.onCreate();
		httpUtils = new HttpUtils(this);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenW = dm.widthPixels;
		screenH = dm.heightPixels;
		
		api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
		api.registerApp(WECHAT_APP_ID);
	}
}
