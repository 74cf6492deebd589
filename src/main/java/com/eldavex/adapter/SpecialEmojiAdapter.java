/*
 * Binds a list of EmojiBean items to list rows that each show the item's name. The adapter keeps a
 * reference to the caller's list rather than a copy, so adding to that list and then calling
 * notifyDataSetChanged updates the rows. The item id is simply the position.
 */
package com.eldavex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldavex.bean.EmojiBean;
import com.eldavex.gifbase.R;

import java.util.ArrayList;

public class SpecialEmojiAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<EmojiBean> emojibeans;

	public SpecialEmojiAdapter(Context context, ArrayList<EmojiBean> emojibeans) {
		super();
		this.context = context;
		this.emojibeans = emojibeans;
	}

	@Override
	public int getCount() {
		return emojibeans.size();
	}

	@Override
	public Object getItem(int position) {
		return emojibeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows carry their ViewHolder as the view tag, so findViewById runs only when a
		// row is first inflated.
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_special_emoji, null);
			viewHolder.emojiTv = (TextView) convertView.findViewById(R.id.id_tv_emoji);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Log.d("zzb", emojibeans.get(position).getEmojiName());
		viewHolder.emojiTv.setText(emojibeans.get(position).getEmojiName());
		return convertView;
	}

	private class ViewHolder {
		TextView emojiTv;
	}
}
