package com.eldavex;

import static com.eldavex.EmojiBrowseTest.served;
import static com.eldavex.MainActivityTest.grid;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.eldavex.activity.EmojiActivity;
import com.eldavex.gifbase.MainActivity;
import com.eldavex.gifbase.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.File;
import java.nio.file.Files;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestBase {

	private MainActivity activity;

	/** The first category, with its first emoji (猫咪, a GIF) selected. */
	private View category() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> activity.fragments.size() == 4 && activity.fragments.get(0).getView() != null);
		Fragment fragment = activity.fragments.get(0);
		waitFor(() -> grid(fragment).getCount() == 4);
		return fragment.getView();
	}

	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** The file named in the first message of the share stand-in that holds the key. */
	private static byte[] sharedFile(String tag, String key) throws Exception {
		String[] msg = new String[1];
		waitFor(() -> ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> (msg[0] = log.msg).contains(key)));
		String path = msg[0].substring(msg[0].indexOf(key) + key.length()).split("[ ,}]")[0];
		return Files.readAllBytes(new File(path).toPath());
	}

	@Test
	public void saveWritesFullImageAndScansIt() throws Exception {
		category().findViewById(R.id.id_tv_load).performClick();
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "动图基地/1.gif");
		waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
		assertEquals("下载成功，图片保存至：" + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		assertArrayEquals(served("red.gif"), Files.readAllBytes(file.toPath()));
	}

	@Test
	public void wechatGetsGifAsEmojiAndPngAsImage() throws Exception {
		install("com.tencent.mm");
		category().findViewById(R.id.id_tv_shareToWechat).performClick();
		assertArrayEquals(served("red.gif"), sharedFile("WXAPI", "emoji "));

		Intent intent = new Intent().putExtra("emoji_type", "热门")
				.putExtra("request_url", "http://t.example/api/fenlei/1/a1.json");
		Activity topic = Robolectric.buildActivity(EmojiActivity.class, intent).setup().get();
		PullToRefreshGridView grid = (PullToRefreshGridView) topic.findViewById(R.id.id_gd_emoji);
		waitFor(() -> grid.getRefreshableView().getCount() == 4);
		grid.getRefreshableView().performItemClick(null, 1, 1);
		topic.findViewById(R.id.id_tv_shareToWechat).performClick();
		assertArrayEquals(served("green.png"), sharedFile("WXAPI", "image "));
	}

	@Test
	public void qqGetsImage() throws Exception {
		install("com.tencent.mobileqq");
		category().findViewById(R.id.id_tv_shareToQQ).performClick();
		assertArrayEquals(served("red.gif"), sharedFile("Tencent", "imageLocalUrl="));
	}

	@Test
	public void sharingWithoutTheAppAsksToInstallIt() {
		View view = category();
		view.findViewById(R.id.id_tv_shareToWechat).performClick();
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
		view.findViewById(R.id.id_tv_shareToQQ).performClick();
		assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowLog.getLogsForTag("WXAPI").stream().anyMatch(log -> log.msg.startsWith("sendReq")));
	}

	@Test
	public void shareMoreOpensSinglePictureSelector() {
		category().findViewById(R.id.id_tv_shareMore).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MultiImageSelectorActivity.class.getName(), intent.getComponent().getClassName());
		assertFalse(intent.getBooleanExtra("show_camera", true));
		assertEquals(1, intent.getIntExtra("max_select_count", 0));
		assertEquals(0, intent.getIntExtra("select_count_mode", -1));
	}
}
