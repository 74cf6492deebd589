package com.eldavex.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.eldavex.gifbase.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file off the main thread and reports the result on the main thread. The
 * public constructor saves into the app's folder under the public pictures directory.
 */
public class FileDownLoadTask extends AsyncTask<Void, Void, Boolean> {

	public interface DownLoadCallBack {
		void callBack(boolean isScuss, String filepath);
	}

	private String url;
	private File file;
	private DownLoadCallBack callBack;

	public FileDownLoadTask(String url, String fileName, DownLoadCallBack callBack, Context context) {
		this(url, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				context.getString(R.string.app_name) + "/" + fileName), callBack);
	}

	public FileDownLoadTask(String url, File file, DownLoadCallBack callBack) {
		this.url = url;
		this.file = file;
		this.callBack = callBack;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// The bytes go to a temporary file first, so a failed download leaves no partial file.
		File tmp = new File(file.getPath() + ".tmp");
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			}
			return tmp.renameTo(file);
		} catch (Exception e) {
			e.printStackTrace();
			tmp.delete();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		callBack.callBack(result, file.getAbsolutePath());
	}
}
