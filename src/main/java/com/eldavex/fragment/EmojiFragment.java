/*
 * Shows one emoji category as a paged grid, with a large preview of the selected item and share,
 * download and picker actions. newInstance packs the category name and first-page URL into
 * arguments, and onCreate reads them. onCreateView binds the views, builds the adapter over a
 * shared list and sends the first request. Each JSON response either replaces the list (page 1,
 * which also selects the first item) or appends a page. Pull-down reloads the first URL, while
 * pull-up builds the next page's URL from the eight-character suffix of that URL.
 */
package com.eldavex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldavex.adapter.EmojiAdapter;
import com.eldavex.bean.EmojiBean;
import com.eldavex.bean.EmojiTypeBean;
import com.eldavex.gifbase.MainApplication;
import com.eldavex.gifbase.R;
import com.eldavex.network.FileDownLoadTask;
import com.eldavex.util.GifLoader;
import com.eldavex.util.SharedUtils;
import com.eldavex.view.LoadingDialog;
import com.eldavex.view.ToastMaker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class EmojiFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<GridView>,
		FileDownLoadTask.DownLoadCallBack {

	private static final String TAG = "EmojiFragment";

	@ViewInject(R.id.id_tv_emojiType)
	private TextView emojiTypeTv;
	@ViewInject(R.id.id_tv_emojiName)
	private TextView emojiNameTv;
	@ViewInject(R.id.id_im_emojidisplay)
	private GifImageView emojiDisplayIv;
	@ViewInject(R.id.id_tv_shareToWechat)
	private TextView shareToWechatTv;
	@ViewInject(R.id.id_tv_shareToQQ)
	private TextView shareToQqTv;
	@ViewInject(R.id.id_tv_shareMore)
	private TextView shareMoreTv;
	@ViewInject(R.id.id_gd_emoji)
	private PullToRefreshGridView gridView;
	@ViewInject(R.id.id_tv_load)
	private TextView loadTv;

	/**
	 * Category name and first-page URL from the arguments. url is never reassigned, so pull-down
	 * always returns to the first page.
	 */
	private String emojiType;
	private String url;
	private String urlPrefix;
	private String urlSuffix;
	/**
	 * Page numbers from the last response. Both stay 0 until a response arrives, so a pull-up
	 * before then is treated as the last page.
	 */
	private int currentPage;
	private int totalPages;
	/**
	 * The selected item that share and download act on; null until setItemSelect runs.
	 */
	private EmojiBean emojiBean;
	/**
	 * Created in onCreateView and shared with the adapter, so the listeners fill the same list
	 * that the grid shows.
	 */
	private ArrayList<EmojiBean> emojiBeans;
	private EmojiAdapter adapter;
	private LoadingDialog loadingDialog;

	/** 网络请求成功 */
	Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			try {
				Log.d(TAG, response.toString());
				currentPage = response.getInt("CurrentPage");
				totalPages = response.getInt("TotalPages");
				// Page 1 replaces the list, so a pull-down reload does not duplicate rows; later
				// pages append.
				if (currentPage == 1) {
					emojiBeans.clear();
				}
				JSONArray jsonArray = response.getJSONArray("PictureList");
				for (int i = 0; i < jsonArray.length(); i++) {
					emojiBeans.add(new EmojiBean(jsonArray.getJSONObject(i)));
				}
				// 首次加载，默认设置第一个item选中状态
				if (currentPage == 1 && !emojiBeans.isEmpty()) {
					setItemSelect(0);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// Also runs when parsing fails, so the grid shows what was added and neither the
				// refresh header nor the loading dialog stays visible.
				adapter.notifyDataSetChanged();
				gridView.onRefreshComplete();
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		}
	};

	/** 网络请求失败 */
	Response.ErrorListener error = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			ToastMaker.showShortToast(R.string.network_error);
			gridView.onRefreshComplete();
			// The dialog is open only during the first load; later failures only need the refresh
			// header closed.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	};

	/**
	 * 事件处理
	 * 
	 * @param view
	 */
	@OnClick({ R.id.id_tv_shareToWechat, R.id.id_tv_shareToQQ, R.id.id_tv_shareMore, R.id.id_tv_load })
	private void onViewClick(View view) {
		// Until an item is selected only the picture picker has something to work on.
		if (emojiBean == null && view.getId() != R.id.id_tv_shareMore) {
			return;
		}
		switch (view.getId()) {
		case R.id.id_tv_shareToWechat:
			SharedUtils.shareEmojiToWX(getActivity(), SendMessageToWX.Req.WXSceneSession, emojiBean.getFullUrl(),
					emojiBean.getEmojiName());
			break;
		case R.id.id_tv_shareToQQ:
			SharedUtils.shareEmojiToQQ(getActivity(), emojiBean.getFullUrl());
			break;
		case R.id.id_tv_shareMore:
			// 打开图片选择页面
			Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
			// 是否显示调用相机拍照
			intent.putExtra("show_camera", false);
			// 最大图片选择数量
			intent.putExtra("max_select_count", 1);
			// 设置模式（单选）
			intent.putExtra("select_count_mode", 0);
			startActivity(intent);
			break;
		case R.id.id_tv_load:
			String fileUrl = emojiBean.getFullUrl();
			String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());
			// The fragment is passed as the callback, so callBack receives the result.
			FileDownLoadTask task = new FileDownLoadTask(fileUrl, fileName, this, getActivity());
			task.execute();
			break;
		default:
			break;
		}
	}

	@OnItemClick(R.id.id_gd_emoji)
	private void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
		setItemSelect(position);
	}

	/**
	 * The keys written here must match the ones read in onCreate.
	 */
	public static final Fragment newInstance(EmojiTypeBean emojiTypeBean) {
		Fragment fragment = new EmojiFragment();
		Bundle bundle = new Bundle();
		bundle.putString("emoji_type", emojiTypeBean.getEmojiTypeName());
		bundle.putString("emoji_url", emojiTypeBean.getEmojiUrl());

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the arguments set by newInstance, because getArguments() is null for a fragment
		// created any other way.
		emojiType = getArguments().getString("emoji_type");
		url = getArguments().getString("emoji_url");
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_emoji, null);
		// Fills the @ViewInject fields and binds the @OnClick and @OnItemClick handlers, so it
		// must run before any of those fields is used.
		ViewUtils.inject(this, view);

		emojiTypeTv.setText(emojiType);
		urlPrefix = url.substring(0, url.length() - 8);
		urlSuffix = url.substring(url.length() - 8, url.length());

		emojiBeans = new ArrayList<EmojiBean>();
		adapter = new EmojiAdapter(getActivity(), emojiBeans);
		gridView.setAdapter(adapter);
		// BOTH enables pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh).
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		gridView.setOnRefreshListener(this);

		loadingDialog = new LoadingDialog(getActivity());
		// Shown before the first request; whichever listener answers dismisses it.
		loadingDialog.show();
		loadEmoji(url);

		return view;
	}

	private void loadEmoji(String url) {
		// The success listener expects an object with CurrentPage, TotalPages and PictureList.
		MainApplication.getInstance().httpUtils.getJsonForGet(url, success, error);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setItemSelect(int position) {
		// Throws if position is outside the list. Callers pass 0 on a non-empty first page, or a
		// tapped grid position.
		emojiBean = emojiBeans.get(position);
		emojiNameTv.setText(emojiBean.getEmojiName());
		// The adapter records the highlighted position, and the notify call redraws the grid so
		// the highlight moves.
		adapter.setSelection(position);
		adapter.notifyDataSetChanged();
		String emojiUrl = emojiBean.getFullUrl();
		// Loads the full-size URL into the preview, with a flag that says whether the URL ends in
		// ".gif".
		GifLoader.getInstance(getActivity()).displayImage(emojiUrl, emojiDisplayIv, emojiUrl.endsWith(".gif"));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Requests the original first-page URL; if its response reports page 1, the list is
		// cleared.
		loadEmoji(url);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		Log.d(TAG, "currentPage/totalPages: " + currentPage + "/" + totalPages);
		Log.d(TAG, "Url:" + url + "\nprefix:" + urlPrefix + "  suffix:" + urlSuffix);
		if (currentPage == totalPages) {
			ToastMaker.showShortToast(R.string.no_more_data);
			gridView.onRefreshComplete();
		} else if (urlSuffix.matches("/[\\w|\\W]\\d.json")) {
			// 将后缀中的页码替换为下一页
			StringBuilder builder = new StringBuilder(urlPrefix);
			// Keeps "/a", drops the single old digit and keeps ".json". For example, "/a1.json"
			// with currentPage 1 becomes "/a2.json". Only the response sets currentPage, with the
			// server's value, so a failed request is asked for again.
			String str1 = urlSuffix.substring(0, 2);
			// For "/a1.json", substring(3) gives ".json". Every page URL is built from the
			// original suffix, so after page 9 the request is "/a10.json", even though the pattern
			// allowed only one digit.
			String str2 = urlSuffix.substring(3, urlSuffix.length());
			builder.append(str1).append(currentPage + 1).append(str2);
			loadEmoji(builder.toString());
			Log.d(TAG, "newUrl:" + builder.toString());
		} else {
			// No request is sent, so no listener closes the header.
			gridView.onRefreshComplete();
		}
	}

	@Override
	public void callBack(boolean isScuss, String filepath) {
		if (isScuss) {
			ToastMaker.showLongToast("下载成功，图片保存至："+filepath);
			MediaScannerConnection.scanFile(getActivity(), new String[]{filepath}, null, null);
		}
	}
}
