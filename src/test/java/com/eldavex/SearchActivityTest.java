package com.eldavex;

import static com.eldavex.EmojiBrowseTest.preview;
import static com.eldavex.EmojiBrowseTest.served;
import static com.eldavex.MainActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.eldavex.activity.SearchActivity;
import com.eldavex.gifbase.R;
import com.eldavex.view.ClearEditText;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTestBase {

	@Test
	public void searchPagesReloadsAndClears() throws Exception {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		ClearEditText box = (ClearEditText) activity.getActionBar().getCustomView().findViewById(R.id.edit_search);
		GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.id_gd_searchemoji)).getRefreshableView();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.id_llyt_share).getVisibility());
		activity.onPullUpToRefresh(null);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

		box.setText("猫");
		shadowOf(activity).clickMenuItem(R.id.action_menu_search);
		waitFor(() -> grid.getCount() == 4);
		assertEquals("猫咪", text(root, R.id.id_tv_emojiName));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.id_llyt_share).getVisibility());
		assertArrayEquals(served("red.gif"), preview(root, R.id.id_iv_searchemojidisplay));

		failOnce(() -> activity.onPullUpToRefresh(null));
		activity.onPullUpToRefresh(null);
		waitFor(() -> grid.getCount() == 8);
		activity.onPullDownToRefresh(null);
		waitFor(() -> grid.getCount() == 4);

		box.setText("xyz");
		shadowOf(activity).clickMenuItem(R.id.action_menu_search);
		waitFor(() -> "没有找到相关表情".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(4, grid.getCount());

		// A touch on the clear icon at the end of the box.
		float x = box.getWidth() - box.getPaddingRight() - 1;
		long now = SystemClock.uptimeMillis();
		box.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
		assertEquals("", box.getText().toString());
		assertEquals(0, grid.getCount());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.id_iv_searchemojidisplay).getVisibility());
	}
}
