/*
 * Feeds a grid from a list of emoji beans. Each cell shows its bean's thumbnail URL through the
 * GifLoader singleton and is highlighted when its position equals the stored selection.
 */
package com.eldavex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eldavex.bean.EmojiBean;
import com.eldavex.gifbase.R;
import com.eldavex.util.GifLoader;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * Grid adapter that shows each bean's thumbnail and marks the selected cell. It keeps the caller's
 * list reference, so caller edits appear after notifyDataSetChanged.
 */
public class EmojiAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<EmojiBean> emojiBeans;
	/**
	 * -1 matches no position, so no cell is highlighted until setSelection is called.
	 */
	private int selection = -1;

	public EmojiAdapter(Context context, ArrayList<EmojiBean> emojiBeans) {
		this.context = context;
		this.emojiBeans = emojiBeans;
	}

	/**
	 * Only stores the index; cells change color on the next getView pass, such as after
	 * notifyDataSetChanged.
	 */
	public void setSelection(int selection) {
		this.selection = selection;
	}

	@Override
	public int getCount() {
		return emojiBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return emojiBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_emoji, null);
		}
		GifImageView emojiIv = (GifImageView) convertView.findViewById(R.id.id_gifiv_emoji);
		String url = emojiBeans.get(position).getThumUrl();
		// The placeholder and decoding follow the URL suffix: a URL ending in .gif is treated as
		// animated, and any other URL as a still picture.
		GifLoader.getInstance(context).displayImage(url, emojiIv, url.endsWith(".gif"));
		// Both branches set a background, since a recycled cell would otherwise keep the highlight
		// of the position it showed before.
		convertView.setBackgroundResource(position == selection ? R.color.green : android.R.color.transparent);
		return convertView;
	}
}
