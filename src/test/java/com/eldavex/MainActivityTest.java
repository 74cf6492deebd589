/*
 * Robolectric tests of the main screen against the stub API. The served config builds the category
 * menu and fragments, and an asset takes over when that request fails. Menu taps switch which
 * fragment is shown and which entry is white, a site entry opens a browser, and the search bar
 * opens search. Back must be pressed twice to exit.
 */
package com.eldavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldavex.activity.SearchActivity;
import com.eldavex.gifbase.MainActivity;
import com.eldavex.gifbase.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

	private MainActivity activity;
	private LinearLayout menu;

	/**
	 * Waits until the menu holds the expected number of entries, since the config arrives
	 * asynchronously.
	 */
	private void start(int categories) {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu = (LinearLayout) activity.findViewById(R.id.id_llyt_menucontent);
		waitFor(() -> menu.getChildCount() == categories);
	}

	/**
	 * Returns the grid inside the fragment's pull-to-refresh grid view.
	 */
	static GridView grid(Fragment fragment) {
		return ((PullToRefreshGridView) fragment.getView().findViewById(R.id.id_gd_emoji)).getRefreshableView();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsServedMenuAndFirstCategory() {
		start(4);
		Fragment first = activity.fragments.get(0);
		assertTrue(first.isVisible());
		waitFor(() -> grid(first).getCount() == 4);
		assertEquals("热门", text(first.getView(), R.id.id_tv_emojiType));
		assertEquals("猫咪", text(first.getView(), R.id.id_tv_emojiName));
		// The selected menu entry has a white background.
		assertEquals(Color.WHITE, ((ColorDrawable) menu.getChildAt(0).getBackground()).getColor());
	}

	@Test
	public void failedConfigRequestLoadsMenuFromAsset() throws Exception {
		// The socket is closed when the block ends, so connections through the proxy to its port
		// are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			useProxyPort(closed.getLocalPort());
		}
		// The bundled asset gives three categories instead of the served four.
		start(3);
		assertEquals("热门", activity.fragments.get(0).getArguments().getString("emoji_type"));
		assertEquals(3, activity.fragments.size());
	}

	@Test
	public void menuTapSwitchesCategory() {
		start(4);
		Fragment first = activity.fragments.get(0);
		Fragment second = activity.fragments.get(1);
		menu.getChildAt(1).performClick();
		waitFor(() -> second.isVisible());
		assertTrue(first.isHidden());
		assertEquals(Color.WHITE, ((ColorDrawable) menu.getChildAt(1).getBackground()).getColor());
		// The highlight moves: the new entry is white and the old one transparent.
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) menu.getChildAt(0).getBackground()).getColor());
		// Kept so the check below can confirm that switching back reuses the same fragment view.
		View secondView = second.getView();
		menu.getChildAt(0).performClick();
		waitFor(() -> first.isVisible());
		menu.getChildAt(1).performClick();
		waitFor(() -> second.isVisible());
		// Shown again, not added anew.
		assertTrue(secondView == second.getView());
	}

	@Test
	public void siteCategoryOpensBrowserAndKeepsFragment() {
		start(4);
		// The fourth entry is a web site. Tapping it opens the URL with ACTION_VIEW, leaves the
		// first category shown and never adds the fourth fragment.
		menu.getChildAt(3).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://t.example", intent.getDataString());
		assertTrue(activity.fragments.get(0).isVisible());
		assertFalse(activity.fragments.get(3).isAdded());
	}

	@Test
	public void searchBarOpensSearch() {
		start(4);
		activity.findViewById(R.id.id_rlly_search).performClick();
		assertEquals(SearchActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void secondBackWithinASecondExits() {
		start(4);
		activity.onBackPressed();
		// The first back press only shows the exit hint toast.
		assertEquals("再按一次退出客户端", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// A second press right after the first finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
