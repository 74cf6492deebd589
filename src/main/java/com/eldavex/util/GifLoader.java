package com.eldavex.util;

import android.content.Context;
import android.net.Uri;

import com.eldavex.gifbase.R;
import com.eldavex.network.FileDownLoadTask;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

/**
 * Loads images into the app's cache dir and shows them from there. The download runs off the main
 * thread and the view is set on the main thread.
 */
public class GifLoader {

	private static GifLoader instance;
	private Context context;

	private GifLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized GifLoader getInstance(Context context) {
		if (instance == null) {
			instance = new GifLoader(context);
		}
		return instance;
	}

	/**
	 * Calls back on the main thread with the cached file, downloading it first when it is not
	 * cached yet. On a failed download the callback gets false.
	 */
	public void loadFile(String url, FileDownLoadTask.DownLoadCallBack callBack) {
		File file = new File(context.getCacheDir(), "gif_" + Integer.toHexString(url.hashCode()));
		if (file.exists()) {
			callBack.callBack(true, file.getAbsolutePath());
		} else {
			new FileDownLoadTask(url, file, callBack).execute();
		}
	}

	public void displayImage(final String url, final GifImageView imageView, boolean isGif) {
		imageView.setImageResource(isGif ? R.drawable.ic_default_gif : R.drawable.ic_default_jpg);
		// A recycled view may be asked for another URL before this one arrives.
		imageView.setTag(url);
		loadFile(url, new FileDownLoadTask.DownLoadCallBack() {
			@Override
			public void callBack(boolean isScuss, String filepath) {
				if (isScuss && url.equals(imageView.getTag())) {
					imageView.setImageURI(Uri.fromFile(new File(filepath)));
				}
			}
		});
	}
}
