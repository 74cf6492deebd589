package me.nereo.multi_image_selector;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Small replacement for the multi-image-selector library, which is not served: lists the pictures
 * saved under the public pictures directory and returns the one picked. It offers a single pick and
 * no camera, as the app asks for (max_select_count 1, select_count_mode 0, show_camera false).
 */
public class MultiImageSelectorActivity extends ListActivity {

	public static final String EXTRA_RESULT = "select_result";

	private ArrayList<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, paths));
	}

	private void addPictures(File dir) {
		File[] files = dir.listFiles();
		for (File file : files == null ? new File[0] : files) {
			if (file.isDirectory()) {
				addPictures(file);
			} else {
				paths.add(file.getAbsolutePath());
			}
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		ArrayList<String> result = new ArrayList<String>();
		result.add(paths.get(position));
		setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
		finish();
	}
}
