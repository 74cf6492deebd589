/*
 * Robolectric tests of browsing emoji against the stub API. They cover category pages in the main
 * screen's fragments, selection and preview, paging by pull-up, reloading by pull-down and
 * retrying after a failed request. They also cover the special-topics list and the topic screen.
 * Images are checked by reading the file a preview bitmap was decoded from and comparing its bytes
 * with the file the stub serves.
 */
package com.eldavex;

import static com.eldavex.MainActivityTest.grid;
import static com.eldavex.MainActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eldavex.activity.EmojiActivity;
import com.eldavex.fragment.EmojiFragment;
import com.eldavex.fragment.SpecialEmojiFragment;
import com.eldavex.gifbase.MainActivity;
import com.eldavex.gifbase.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmojiBrowseTest extends AppTestBase {

	/**
	 * Waits until the served config has produced four category fragments and the first of them has
	 * a view.
	 */
	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> activity.fragments.size() == 4 && activity.fragments.get(0).getView() != null);
		return activity;
	}

	/** The file the preview was decoded from, once it is there. */
	static byte[] preview(View root, int id) throws Exception {
		ImageView preview = (ImageView) root.findViewById(id);
		// Robolectric records the path a shadow bitmap was decoded from, so the wait ends once the
		// shown drawable's bitmap has a recorded path.
		waitFor(() -> shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromPath() != null);
		return Files.readAllBytes(Paths.get(shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromPath()));
	}

	static byte[] served(String image) throws Exception {
		// This is the directory the stub server was started on, so these are the bytes it sends.
		return Files.readAllBytes(Paths.get("stubs/emojiapi", image));
	}

	@Test
	public void categoryShowsFirstPageAndSelects() throws Exception {
		Fragment fragment = start().fragments.get(0);
		GridView grid = grid(fragment);
		waitFor(() -> grid.getCount() == 4);
		assertArrayEquals(served("red.gif"), preview(fragment.getView(), R.id.id_im_emojidisplay));
		// Position 1 is the second item; selecting it updates both the name label and the preview.
		grid.performItemClick(null, 1, 1);
		assertEquals("笑脸", text(fragment.getView(), R.id.id_tv_emojiName));
		assertArrayEquals(served("green.png"), preview(fragment.getView(), R.id.id_im_emojidisplay));
	}

	@Test
	public void pullUpAppendsUntilLastPageAndPullDownReloads() {
		EmojiFragment fragment = (EmojiFragment) start().fragments.get(0);
		GridView grid = grid(fragment);
		waitFor(() -> grid.getCount() == 4);
		fragment.onPullUpToRefresh(null);
		// The second page adds two items to the first page's four.
		waitFor(() -> grid.getCount() == 6);
		fragment.onPullUpToRefresh(null);
		// The toast is read without waiting, so it must already be shown once the last page has
		// been reached.
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		fragment.onPullDownToRefresh(null);
		// Pull-down starts again from the first page, so the six items become four.
		waitFor(() -> grid.getCount() == 4);
	}

	@Test
	public void failedPageRequestShowsNetworkErrorAndIsAskedAgain() throws Exception {
		EmojiFragment fragment = (EmojiFragment) start().fragments.get(0);
		waitFor(() -> grid(fragment).getCount() == 4);
		failOnce(() -> fragment.onPullUpToRefresh(null));
		// The page that failed is requested again and appended, so a failure does not count as a
		// loaded page.
		fragment.onPullUpToRefresh(null);
		waitFor(() -> grid(fragment).getCount() == 6);
	}

	@Test
	public void shareAndSaveBeforeAnyItemDoNothing() throws Exception {
		// The proxy points at a closed port for the whole test. The config therefore falls back to
		// the asset's three categories, and every page request fails.
		failRequests();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> main.fragments.size() == 3 && main.fragments.get(0).getView() != null);
		waitFor(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		// Save and share with no item loaded add no toast.
		main.fragments.get(0).getView().findViewById(R.id.id_tv_load).performClick();
		main.fragments.get(0).getView().findViewById(R.id.id_tv_shareToQQ).performClick();
		Intent intent = new Intent().putExtra("emoji_type", "猫咪专题")
				.putExtra("request_url", "http://t.example/api/zhuanti/1/a1.json");
		EmojiActivity topic = Robolectric.buildActivity(EmojiActivity.class, intent).setup().get();
		// The topic screen's failed request adds the second network error toast.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		topic.findViewById(R.id.id_tv_load).performClick();
		topic.findViewById(R.id.id_tv_shareToWechat).performClick();
		// The topic screen's save and share clicks add no toast either.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void specialTopicsListAndOpenTopic() {
		MainActivity activity = start();
		// Clicks the menu entry whose view id is 2, which shows the special topics fragment at
		// index 2.
		activity.findViewById(R.id.id_llyt_menucontent).findViewById(2).performClick();
		SpecialEmojiFragment fragment = (SpecialEmojiFragment) activity.fragments.get(2);
		waitFor(() -> fragment.getView() != null);
		ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.id_lv_specialemoji)).getRefreshableView();
		// The list's first row is the pull-to-refresh header.
		waitFor(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
		// Refreshes and then clicks at once; position 2, after the header row, is the second
		// topic.
		fragment.onRefresh(null);
		list.performItemClick(null, 2, 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(EmojiActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("狗狗专题", intent.getStringExtra("emoji_type"));
		// The topic's type and request URL reach the topic screen as extras.
		assertEquals("http://t.example/api/zhuanti/2/a1.json", intent.getStringExtra("request_url"));
	}

	@Test
	public void topicScreenShowsTopic() throws Exception {
		Intent intent = new Intent().putExtra("emoji_type", "猫咪专题")
				.putExtra("request_url", "http://t.example/api/zhuanti/1/a1.json");
		EmojiActivity activity = Robolectric.buildActivity(EmojiActivity.class, intent).setup().get();
		GridView grid = ((com.handmark.pulltorefresh.library.PullToRefreshGridView) activity.findViewById(R.id.id_gd_emoji)).getRefreshableView();
		waitFor(() -> grid.getCount() == 4);
		View root = activity.getWindow().getDecorView();
		assertEquals("猫咪专题", text(root, R.id.id_tv_emojiType));
		assertEquals("小猫", text(root, R.id.id_tv_emojiName));
		assertArrayEquals(served("red.gif"), preview(root, R.id.id_im_emojidisplay));
		failOnce(() -> activity.onPullUpToRefresh(null));
		activity.onPullUpToRefresh(null);
		// The retried second page adds one item.
		waitFor(() -> grid.getCount() == 5);
		activity.onPullUpToRefresh(null);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
	}
}
