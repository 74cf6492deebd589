/*
 * Shows one emoji category as a paged, pull-to-refresh grid with a large preview of the selected
 * item and buttons to share or save it. initParams reads the list URL and category name from the
 * launching Intent. It splits the URL into a prefix and an eight-character suffix and requests the
 * first page. The first load and both refresh directions go through loadListData, whose success
 * and error listeners update the shared emojiBeans list, the page counters and the UI. Tapping a
 * grid cell sets the EmojiBean that the share and save buttons then act on.
 */
package com.eldavex.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldavex.adapter.EmojiAdapter;
import com.eldavex.bean.EmojiBean;
import com.eldavex.gifbase.MainApplication;
import com.eldavex.gifbase.R;
import com.eldavex.network.FileDownLoadTask;
import com.eldavex.util.GifLoader;
import com.eldavex.util.SharedUtils;
import com.eldavex.view.LoadingDialog;
import com.eldavex.view.ToastMaker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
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

/**
 * Acts as its own grid refresh listener and download callback, so both pull directions and
 * finished downloads arrive at this instance.
 */
public class EmojiActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<GridView>,FileDownLoadTask.DownLoadCallBack {

	private static final String TAG = "EmojiActivity";
	
	/**
	 * Backing list handed to the adapter; it is cleared and filled in place and assigned only in
	 * initParams, so the adapter always sees the same list.
	 */
	private ArrayList<EmojiBean> emojiBeans;
	/**
	 * Currently selected item, null until setItemSelect first runs; onViewClick checks it before
	 * any share or save.
	 */
	private EmojiBean emojiBean;
	
	@ViewInject(R.id.id_tv_emojiType) private TextView emojiTypeTv;
	@ViewInject(R.id.id_im_emojidisplay) private GifImageView emojiDisplayIv;
	@ViewInject(R.id.id_tv_emojiName) private TextView emojiNameTv;
	@ViewInject(R.id.id_gd_emoji) private PullToRefreshGridView gridView;
	@ViewInject(R.id.id_tv_shareToWechat) private TextView shareToWechatTv;
	@ViewInject(R.id.id_tv_shareToQQ) private TextView shareToQqTv;
	@ViewInject(R.id.id_tv_shareMore) private TextView shareToMoreTv;
	@ViewInject(R.id.id_tv_load) private TextView loadTv;

	private EmojiAdapter adapter;
	private String emojiType;
	private LoadingDialog loadingDialog;
	/**
	 * Page counters come from the last successful response and are compared in onPullUpToRefresh
	 * to decide whether another page exists; both are 0 until then.
	 */
	private int totalPages;
	private int currentPage;
	/**
	 * First-page URL from the Intent; pull-down reuses it as is, while pull-up builds later pages
	 * from urlPrefix and urlSuffix.
	 */
	private String requestURL;
	private String urlPrefix;
	private String urlSuffix;

	@OnClick(value = { R.id.id_tv_shareToWechat, R.id.id_tv_shareToQQ,
			R.id.id_tv_shareMore, R.id.id_tv_load})
	private void onViewClick(View v) {
		// Until an item is selected only the picture picker has something to work on.
		if (emojiBean == null && v.getId() != R.id.id_tv_shareMore) {
			return;
		}
		switch (v.getId()) {
		case R.id.id_tv_shareToWechat:
			// The test is on the text ending, so a URL ending in "gif" is sent as an emoji message
			// and any other URL as a picture.
			if(emojiBean.getFullUrl().endsWith("gif")){
				SharedUtils.shareEmojiToWX(this, SendMessageToWX.Req.WXSceneSession, emojiBean.getFullUrl(), emojiBean.getEmojiName());
			}else{
				SharedUtils.SharePNGToWx(emojiBean.getFullUrl(), this);
			}
			break;
		case R.id.id_tv_shareToQQ:
			SharedUtils.shareEmojiToQQ(this, emojiBean.getFullUrl());
			break;
		case R.id.id_tv_shareMore:
			Intent intent = new Intent(this,MultiImageSelectorActivity.class);
			intent.putExtra("show_camera", false);
			intent.putExtra("max_select_count", 1);
			intent.putExtra("select_count_mode", 0);
			startActivity(intent);
			break;
		case R.id.id_tv_load:
			String imgUrl = emojiBean.getFullUrl();
			// Keeps everything after the last slash: ".../abc/smile.gif" gives "smile.gif". With
			// no slash, lastIndexOf returns -1 and the whole URL is used.
			String fileName = imgUrl.substring(imgUrl.lastIndexOf("/")+1,imgUrl.length());
			
			FileDownLoadTask task = new FileDownLoadTask(imgUrl, fileName, this, this);
			task.execute();
			break;
		}
	}

	@OnItemClick(R.id.id_gd_emoji)
	private void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		setItemSelect(position);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_emoji;
	}

	@Override
	protected void initParams() {
		
		requestURL = getIntent().getStringExtra("request_url");
		// The URL must hold at least eight characters. For one ending in "/x1.json", the suffix is
		// exactly that and the prefix is everything before it.
		urlPrefix = requestURL.substring(0,requestURL.length()-8);
		urlSuffix = requestURL.substring(requestURL.length()-8,requestURL.length());
		emojiType = getIntent().getStringExtra("emoji_type");
		emojiTypeTv.setText(emojiType);

		loadingDialog = new LoadingDialog(this);
		// The dialog stays up until the first success or error listener dismisses it.
		loadingDialog.show();

		emojiBeans = new ArrayList<EmojiBean>();
		adapter = new EmojiAdapter(this, emojiBeans);
		gridView.setAdapter(adapter);
		// BOTH turns on pull-down, which reloads page one, and pull-up, which asks for the next
		// page.
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		gridView.setOnRefreshListener(this);
		
		loadListData(requestURL);
	}

	private void loadListData(String url) {
		MainApplication.getInstance().httpUtils.getJsonForGet(url,
				success, error);
	}

	Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject response) {

			try {
				Log.d(TAG, response.toString());
				currentPage = response.getInt("CurrentPage");
				totalPages = response.getInt("TotalPages");
				// Page 1 replaces the list, so a pull-down reload does not duplicate items; any
				// other page is appended.
				if (currentPage ==1) {
					emojiBeans.clear();
				}
				JSONArray array = response.getJSONArray("PictureList");
				for (int i = 0; i < array.length(); i++) {
					emojiBeans.add(new EmojiBean(array.getJSONObject(i)));
				}
				// After a reload the first item is selected, so emojiBean and the preview refer to
				// an item in the new list.
				if(currentPage == 1 && !emojiBeans.isEmpty()){
					setItemSelect(0);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// Runs even when parsing fails, so the grid shows what was added and the refresh
				// indicator and the dialog never stay up.
				adapter.notifyDataSetChanged();
				gridView.onRefreshComplete();
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}

			}
		}
	};

	/**
	 * On failure the list and counters are left unchanged, so the next pull-up asks for the same
	 * page again.
	 */
	Response.ErrorListener error = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			ToastMaker.showShortToast(R.string.network_error);
			gridView.onRefreshComplete();
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	};
	
	/**
	 * Stores the item, marks it in the adapter and redraws the grid, then loads it into the
	 * preview, passing the loader whether the URL ends in ".gif".
	 */
	private void setItemSelect(int position) {
		emojiBean = emojiBeans.get(position);
		emojiNameTv.setText(emojiBean.getEmojiName());
		adapter.setSelection(position);
		adapter.notifyDataSetChanged();
		String url = emojiBean.getFullUrl();
		GifLoader.getInstance(this).displayImage(url, emojiDisplayIv, url.endsWith(".gif"));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		
		loadListData(requestURL);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		
		Log.d(TAG, "currentPage/totalPages: "+currentPage+"/"+totalPages);
		Log.d(TAG, "Url:"+requestURL+"\nprefix:"+urlPrefix+"  suffix:"+urlSuffix);
		// Both counters are 0 before the first response, so a pull-up that comes before the first
		// page arrives also ends here.
		if(currentPage == totalPages){
			ToastMaker.showShortToast(R.string.no_more_data);
			gridView.onRefreshComplete();
		}else{
			// the suffix looks like "/x1.json", its third character is the page number
			if(urlSuffix.matches("/[\\w|\\W]\\d.json")){
				// The suffix is fixed from the first URL and only its digit is replaced:
				// "/x1.json" at page 1 gives "/x2.json". Page 10 gives "/x10.json". currentPage is
				// left for the response to set, so a failed request is asked for again.
				String newUrl = urlPrefix+urlSuffix.substring(0, 2)+(currentPage+1)+urlSuffix.substring(3,urlSuffix.length());
				loadListData(newUrl);
				Log.d(TAG, "newUrl:"+newUrl);
			}else{
				// No request is made, so no listener stops the indicator.
				gridView.onRefreshComplete();
			}
		}
	}

	/**
	 * Only success is reported. The saved file is handed to the media scanner so that media apps
	 * can find it.
	 */
	@Override
	public void callBack(boolean isScuss, String filepath) {
		if(isScuss){
			ToastMaker.showLongToast("下载成功，图片保存至："+filepath);
			MediaScannerConnection.scanFile(this, new String[] { filepath }, null, null);
		}
	}
}
