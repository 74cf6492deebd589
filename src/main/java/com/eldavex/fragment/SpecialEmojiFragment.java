/*
 * Shows a pull-to-refresh list of special emoji sets, loaded as a JSON array from one URL.
 * newInstance stores the URL, and onCreate reads it. onCreateView binds the views, attaches the
 * adapter to the shared list and sends the first request; pulling down sends the same request
 * again. Each response replaces the whole list, and tapping a row opens EmojiActivity for that
 * set.
 */
package com.eldavex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldavex.activity.EmojiActivity;
import com.eldavex.adapter.SpecialEmojiAdapter;
import com.eldavex.bean.EmojiBean;
import com.eldavex.gifbase.MainApplication;
import com.eldavex.gifbase.R;
import com.eldavex.view.ToastMaker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SpecialEmojiFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

	private static final String TAG = "SpecialEmojiFragment";
	@ViewInject(R.id.id_lv_specialemoji)
	private PullToRefreshListView emojiLst;

	/**
	 * Source URL from the arguments. Every refresh reuses it, since this list has a single page.
	 */
	private String url;
	private ArrayList<EmojiBean> emojiBeans;
	private SpecialEmojiAdapter specialEmojiAdapter;

	Response.Listener<JSONArray> success = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			try {
				Log.d(TAG, response.toString());
				// Clearing first makes a refresh replace the rows instead of appending, so
				// repeated pulls never duplicate entries.
				emojiBeans.clear();
				for (int i = 0; i < response.length(); i++) {
					emojiBeans.add(new EmojiBean(response.getJSONObject(i)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// Also runs when parsing fails, so the list shows what was added and the refresh
				// header always closes.
				specialEmojiAdapter.notifyDataSetChanged();
				emojiLst.onRefreshComplete();
			}
		}
	};

	Response.ErrorListener error = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			ToastMaker.showShortToast(R.string.network_error);
			emojiLst.onRefreshComplete();
		}
	};

	// 列表带有下拉刷新头部，position 需减 1
	@OnItemClick(R.id.id_lv_specialemoji)
	public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long itemId) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), EmojiActivity.class);
		// Passes the row's thumbnail URL, not the full URL, as the request URL, and passes its
		// name as the category title.
		intent.putExtra("request_url", emojiBeans.get(position-1).getThumUrl());
		intent.putExtra("emoji_type", emojiBeans.get(position-1).getEmojiName());
		startActivity(intent);
	}

	public static final Fragment newInstance(String url) {
		Fragment fragment = new SpecialEmojiFragment();
		Bundle bundle = new Bundle();
		bundle.putString("emoji_type_url", url);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the arguments set by newInstance.
		url = getArguments().getString("emoji_type_url");
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_special_emoji, null);
		// Binds emojiLst and the @OnItemClick handler, so it must run before emojiLst is used
		// below.
		ViewUtils.inject(this, view);

		emojiBeans = new ArrayList<EmojiBean>();
		specialEmojiAdapter = new SpecialEmojiAdapter(getActivity(), emojiBeans);
		emojiLst.setAdapter(specialEmojiAdapter);

		// Only pull-down is enabled, matching the single-page list.
		emojiLst.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		emojiLst.setOnRefreshListener(this);
		loadListData();

		return view;
	}

	private void loadListData() {
		// Uses getJsonArray because this response is a bare array, unlike the paged object that
		// EmojiFragment reads.
		MainApplication.getInstance().httpUtils.getJsonArray(url, success, error);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadListData();
	}

}
