/*
 * Each subclass supplies a layout id; onCreate sets that layout, has xUtils inject the annotated
 * views into it, and then calls initParams, where those views are ready to use.
 */
package com.eldavex.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;

/** 页面基类：设置布局、注入控件，再由子类初始化 */
public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		ViewUtils.inject(this);
		initParams();
	}

	protected abstract int getLayoutId();

	protected abstract void initParams();
}
