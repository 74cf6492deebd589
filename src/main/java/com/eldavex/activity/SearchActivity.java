/*
 * Searches emojis by a keyword typed into an action-bar field and shows the results as a paged,
 * pull-to-refresh grid with a preview and share and save buttons. The search menu item encodes the
 * keyword, resets to page 1 and requests it. Pull-down reloads page 1 of the same keyword, and
 * pull-up requests the page after currentPage. One success listener fills the shared emojiBeans
 * list and reveals the preview and share area, which starts hidden and is hidden again when the
 * field is cleared. Tapping a cell sets the item that the share and save buttons act on.
 */
package com.eldavex.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import com.eldavex.view.ClearEditText;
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

public class SearchActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<GridView>, ClearEditText.OnClearListener,FileDownLoadTask.DownLoadCallBack {
	private static final String TAG = "SearchActivity";
	/**
	 * Base query; the keyword and page number are appended as the k and p parameters.
	 */
	private String requestURL="http://api.example/api/sousuo/index.asp?";
	/**
	 * Encoded keyword, set by each search and reused by both refresh directions.
	 */
	private String keyWord;
	private ArrayList<EmojiBean> emojiBeans;
	private EmojiBean emojiBean;

	@ViewInject(R.id.id_iv_searchemojidisplay) private GifImageView emojiDisplayIv;
	@ViewInject(R.id.id_tv_emojiName) private TextView emojiNameTv;
	@ViewInject(R.id.id_gd_searchemoji) private PullToRefreshGridView gridView;
	@ViewInject(R.id.id_tv_shareToWechat) private TextView shareToWechatTv;
	@ViewInject(R.id.id_tv_shareToQQ) private TextView shareToQqTv;
	@ViewInject(R.id.id_tv_shareMore) private TextView shareToMoreTv;
	@ViewInject(R.id.id_tv_load) private TextView loadTv;
	@ViewInject(R.id.id_llyt_share) private LinearLayout shareLayout;
	@ViewInject(R.id.id_divider) private View divider;
	
	private EmojiAdapter adapter;
	private LoadingDialog loadingDialog;
	private int currentPage;
	private int totalPages;
	private ClearEditText searchEditText;

	@OnClick(value = { R.id.id_tv_shareToWechat, R.id.id_tv_shareToQQ, R.id.id_tv_shareMore, R.id.id_tv_load})
	private void onViewClick(View v) {
		
		switch (v.getId()) {
		case R.id.id_tv_shareToWechat:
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
			String fileName = imgUrl.substring(imgUrl.lastIndexOf("/")+1,imgUrl.length());
			FileDownLoadTask task = new FileDownLoadTask(imgUrl, fileName, this, this);
			task.execute();
			break;
		}
	}

	@OnItemClick(R.id.id_gd_searchemoji)
	private void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		setItemSelect(position);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = true;
		if(item.getItemId()==R.id.action_menu_search){
			loadingDialog.show();
			// Uri.encode escapes spaces and non-ASCII text, so typing "a b" puts k=a%20b into the
			// query.
			keyWord = Uri.encode(searchEditText.getText().toString().trim());
			// This value only builds the request URL; the response overwrites it with the server's
			// page number.
			currentPage = 1;
			loadListData(requestURL+"k="+keyWord+"&p="+currentPage);
		}else{
			// Any other menu item gets the default handling.
			b = super.onOptionsItemSelected(item);
		}
		return b;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search;
	}

	@Override
	protected void initParams() {
		
		ActionBar actionBar = getActionBar();
		// The search field lives in a custom action-bar view, so it is looked up there instead of
		// through view injection.
		actionBar.setCustomView(R.layout.actionbar_search_view);
		searchEditText = (ClearEditText) actionBar.getCustomView().findViewById(R.id.edit_search);
		searchEditText.setFocusable(true);
		searchEditText.setOnClearListener(this);
		loadingDialog = new LoadingDialog(this);
		// The preview, share row, divider and name stay hidden until a search returns results.
		setVisible(View.INVISIBLE);

		emojiBeans = new ArrayList<EmojiBean>();
		adapter = new EmojiAdapter(this, emojiBeans);
		gridView.setAdapter(adapter);
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		gridView.setOnRefreshListener(this);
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
				// A total of zero or less means no results: only a toast is shown, and the list
				// and views stay as they were.
				if(totalPages<=0){
					ToastMaker.showShortToast(R.string.result_is_empty);
				}else{
					// Page 1 replaces the list, so a new search or a pull-down does not mix with
					// old results; later pages are appended.
					if (currentPage ==1) {
						emojiBeans.clear();
					}
					JSONArray array = response.getJSONArray("PictureList");
					for (int i = 0; i < array.length(); i++) {
						emojiBeans.add(new EmojiBean(array.getJSONObject(i)));
					}
					// Selecting the first item after page 1 keeps emojiBean and the preview on an
					// item of the new results.
					if(currentPage == 1){
						setItemSelect(0);
					}
					setVisible(View.VISIBLE);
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
	 * On failure the list is left unchanged; only the indicator and the dialog are stopped.
	 */
	Response.ErrorListener error = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			Log.d(TAG, "error");
			ToastMaker.showShortToast(R.string.network_error);
			gridView.onRefreshComplete();
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	};
	
	/**
	 * Stores the item, marks it in the adapter and redraws, then loads it into the preview,
	 * passing the loader whether the URL ends in ".gif".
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
		loadListData(requestURL+"k="+keyWord+"&p=1");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Both counters start at 0, so a pull-up before any search ends here with the no-more-data
		// toast.
		if(currentPage == totalPages){
			ToastMaker.showShortToast(R.string.no_more_data);
			gridView.onRefreshComplete();
		}else{
			// Only the response sets currentPage, with the server's value, so a failed request is
			// asked for again.
			loadListData(requestURL+"k="+keyWord+"&p="+(currentPage+1));
		}
	}

	@Override
	public void onClear() {
		setVisible(View.INVISIBLE);
		emojiBeans.clear();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Shows or hides the preview, share row, divider and name together; takes a View visibility
	 * constant such as View.VISIBLE.
	 */
	private void setVisible(int visiable){
		emojiDisplayIv.setVisibility(visiable);
		shareLayout.setVisibility(visiable);
		divider.setVisibility(visiable);
		emojiNameTv.setVisibility(visiable);
	}

	@Override
	public void callBack(boolean isScuss, String filepath) {
		// Only success is reported; the saved file is handed to the media scanner so that media
		// apps can find it.
		if(isScuss){
			ToastMaker.showLongToast("下载成功，图片保存至："+filepath);
			MediaScannerConnection.scanFile(this, new String[] { filepath }, null, null);
		}
	}
	
}
