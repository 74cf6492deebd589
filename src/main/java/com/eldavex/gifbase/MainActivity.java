/*
 * Builds the home screen: onCreate styles the status bar, injects views and requests a JSON array
 * of emoji categories. The server reply is passed to showEmojiMenu, or on failure a bundled
 * default config is passed instead. showEmojiMenu turns each entry into an EmojiTypeBean, pairs it
 * by index with a fragment and an inflated row in a vertical scroll view, then shows the first
 * fragment. Tapping a row highlights it, scrolls it to the middle of the scroll view and swaps
 * fragments by hiding the current one rather than removing it. Back must be pressed twice to exit.
 */
package com.eldavex.gifbase;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldavex.activity.SearchActivity;
import com.eldavex.bean.EmojiTypeBean;
import com.eldavex.config.AppCon;
import com.eldavex.fragment.EmojiFragment;
import com.eldavex.fragment.SpecialEmojiFragment;
import com.eldavex.network.HttpUtils;
import com.eldavex.util.JsonFileReader;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.eldavex.view.LoadingDialog;
import com.eldavex.view.ToastMaker;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends FragmentActivity {

	private static final String TAG = "MainActivity";
	private int width = 0;
	/**
	 * Cached half-height of the scroll view; zero means not yet measured.
	 */
	private int middle = 0;
	private ImageView[] emojiImageViews;
	private View[] views;
	private FragmentTransaction ft;
	private LoadingDialog loadingDialog;
	
	private ArrayList<EmojiTypeBean> emojiBeans = new ArrayList<EmojiTypeBean>();
	/**
	 * Parallel to emojiBeans: position i holds the fragment for category i.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private Fragment currentFragment;
	private int currentItem = 0;
	
	/**
	 * Read when the activity object is built, after the application's onCreate has set httpUtils.
	 */
	private HttpUtils httpUtils = MainApplication.getInstance().httpUtils;

	@ViewInject(R.id.id_sl_emojimenu)
	private ScrollView scrollview;
	@ViewInject(R.id.id_rlly_search)
	private RelativeLayout searchRlyt;

	/**
	 * Called by xUtils after ViewUtils.inject has run in onCreate.
	 */
	@OnClick(R.id.id_rlly_search)
	private void onViewClick(View view) { 
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.id_rlly_search:
			intent.setClass(MainActivity.this, SearchActivity.class);
			break;
		default:
			break;
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The translucent flag exists only from KitKat on; the tint manager then colours the area
		// behind the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.green);

		// Must run before the menu is built, because changeItemLocation uses the injected
		// scrollview.
		ViewUtils.inject(this);		
		loadingDialog = new LoadingDialog(this);
		getEmojiMenu();
		

	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	private void getEmojiMenu() {
		// Stays visible until one of the two listeners below dismisses it in its finally block.
		loadingDialog.show();
		httpUtils.getJsonArray("http://t.example/api/peizhi.json", success,
				error);
	}
	
	Response.Listener<JSONArray> success = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			try {
				// A malformed entry stops the menu build with a JSONException that is only
				// printed; the dialog is still dismissed.
				showEmojiMenu(response);
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}

		}
	};

	// 网络请求失败时使用本地默认配置
	Response.ErrorListener error = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			Log.d(TAG, error.toString());

			// The fallback text is parsed into the same JSONArray form as a server reply.
			String conf = JsonFileReader.getJson(MainActivity.this,
					AppCon.DEFAULT_EMOJI_CONFIG);
			try {
				JSONArray confJson = new JSONArray(conf);
				showEmojiMenu(confJson);
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}

		}
	};

	@SuppressLint("InflateParams")
	private void showEmojiMenu(JSONArray data) throws JSONException {
		emojiBeans.clear();
		for (int i = 0; i < data.length(); i++) {
			emojiBeans.add(new EmojiTypeBean(data.getJSONObject(i)));

			// The entry whose Name equals this literal gets a SpecialEmojiFragment built from its
			// URL; every other entry gets an EmojiFragment built from its bean.
			if (data.getJSONObject(i).getString("Name").equals("图片专题")) {
				fragments.add(SpecialEmojiFragment.newInstance(emojiBeans.get(i).getEmojiUrl()));
			} else {
				fragments.add(EmojiFragment.newInstance(emojiBeans.get(i)));
			}
		}

		// 初始化动态加载gif表情列表
		LinearLayout menuLayout = (LinearLayout) this
				.findViewById(R.id.id_llyt_menucontent);

		emojiImageViews = new ImageView[emojiBeans.size()];
		views = new View[emojiBeans.size()];
		for (int i = 0; i < emojiBeans.size(); i++) {
			// Copied to a final local so the listener captures this loop position.
			final int index = i;
			View view = LayoutInflater.from(this).inflate(
					R.layout.item_emoji_menu, null);
			view.setId(i);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A row with this type name opens a web page in a browser instead, leaving the
					// highlight and current fragment unchanged.
					if (emojiBeans.get(index).getEmojiTypeName()
							.equals("动图基地")) {
						Uri uri = Uri.parse("http://t.example");
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						MainActivity.this.startActivity(intent);
					}else{
						changeItemColor(index);
						changeItemLocation(index);
						// A committed transaction cannot be reused, so each switch starts a new
						// one.
						ft = getSupportFragmentManager().beginTransaction();
						switchFragment(ft, fragments.get(index));
					}
				}
			});
			ImageView imageView = (ImageView) view
					.findViewById(R.id.id_iv_emojimenu);
			// Picasso shows ic_menu_default until the icon URL has loaded.
			Picasso.with(this)
					.load(emojiBeans.get(i).getEmojiTypeIcon())
					.placeholder(R.drawable.ic_menu_default)
					.into(imageView);
			menuLayout.addView(view);
			emojiImageViews[i] = imageView;
			views[i] = view;
		}

		// Selects category 0 first, so the data needs at least one entry; currentFragment must be
		// set because switchFragment hides it.
		changeItemColor(0);
		changeItemLocation(0);
		ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.id_flyt_emojicontent, fragments.get(0)).commit();
		currentFragment = fragments.get(0);

	}

	private void switchFragment(FragmentTransaction ft, Fragment fragment) {
		// Tapping the current row does nothing; otherwise a fragment is added on first use and
		// only shown afterwards.
		if (currentFragment != fragment) {
			if (!fragment.isAdded()) { // 先判断是否被add过
				ft.hide(currentFragment).add(R.id.id_flyt_emojicontent, fragment)
						.commit(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				ft.hide(currentFragment).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
			}
			currentFragment = fragment;

		}
	}

	private void changeItemColor(int id) {
		// Clears every other row so exactly one row is white.
		for (int i = 0; i < views.length; i++) {
			if (i != id) {
				views[i]
						.setBackgroundResource(android.R.color.transparent);
			}
		}
		views[id].setBackgroundResource(android.R.color.white);
	}

	private void changeItemLocation(int clickPosition) {
		// Centres the row: top 600, scroll view 800 tall (middle 400), row 100 tall gives 600 −
		// 400 + 50 = 250.
		int x = views[clickPosition].getTop()
				- getScrollViewMiddle()
				+ ((getViewheight(views[clickPosition]) / 2));
		scrollview.smoothScrollTo(0, x);
	}

	/**
	 * 获取ScrollView中间位置
	 */
	private int getScrollViewMiddle() {

		// A zero result, before layout, leaves middle at zero so the next call measures again.
		if (middle == 0) {
			middle = getScrollViewheight() / 2;
		}
		return middle;
	}

	/**
	 * 获取ScrollView高度
	 */
	private int getScrollViewheight() {

		if (width == 0) {
			// Stores the full height in middle; getScrollViewMiddle then overwrites it with half,
			// e.g. 800 becomes 400.
			middle = scrollview.getBottom() - scrollview.getTop();
		}

		return middle;
	}

	/**
	 * 获取每一项高度
	 */
	private int getViewheight(View view) {
		return view.getBottom() - view.getTop();
	}

	private long firstTime = 0;

	@Override
	public void onBackPressed() {
		// A press more than 1000 ms after the last recorded one toasts and records its time; the
		// next press within 1000 ms finishes the activity.
		long secondTime = System.currentTimeMillis();
		if (secondTime - firstTime > 1000) {
			ToastMaker.showShortToast("再按一次退出客户端");
			firstTime = secondTime;
		} else {
			finish();
		}
	}
}
