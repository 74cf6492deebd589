/*
 * Shows the app version and the current cache size, and empties the cache when its row is tapped.
 * After clearing, the size is read again, and if clearing or reading throws, the label is set to
 * "0K". The check and about rows go to the click handler but do nothing.
 */
package com.eldavex.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldavex.config.AppCon;
import com.eldavex.gifbase.R;
import com.eldavex.util.CleanManager;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class SettingsActivity extends BaseActivity {

	@ViewInject(R.id.id_rlly_cleanCache)
	private RelativeLayout cleabCacheRlly;
	@ViewInject(R.id.id_tv_cacheSize)
	private TextView cacheSizeTv;
	@ViewInject(R.id.id_rlly_check)
	private TextView checkRlly;
	@ViewInject(R.id.id_tv_version)
	private TextView versionTv;
	@ViewInject(R.id.id_tv_aboutApp)
	private TextView aboutAppTv;

	@OnClick(value = { R.id.id_rlly_cleanCache, R.id.id_rlly_check,
			R.id.id_tv_aboutApp })
	private void onViewClick(View v) {

		switch (v.getId()) {
		case R.id.id_rlly_cleanCache:
			try {
				CleanManager.clearAllCache(this);
				cacheSizeTv.setText(CleanManager.getTotalCacheSize(this));
			} catch (Exception e) {
				e.printStackTrace();
				cacheSizeTv.setText("0K");
			}
			break;
		case R.id.id_rlly_check:
			break;
		case R.id.id_tv_aboutApp:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_settings;
	}

	@Override
	protected void initParams() {

		versionTv.setText(AppCon.APP_VERSION);
		try {
			// If reading the size throws, the label keeps the text from the layout.
			cacheSizeTv.setText(CleanManager.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
