/*
 * Robolectric tests for the image browser screen opened by a deep link and for the settings
 * screen. They run against the stub emoji API that AppTestBase serves through the JVM proxy. They
 * check that the linked image is shown and saved, that back leads to the main screen, and that the
 * cache label reflects the downloaded files and drops to 0K when the cache is cleared.
 */
package com.eldavex;

import static com.eldavex.EmojiBrowseTest.preview;
import static com.eldavex.EmojiBrowseTest.served;
import static com.eldavex.MainActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.eldavex.activity.EmojiBrowserActivity;
import com.eldavex.activity.SettingsActivity;
import com.eldavex.gifbase.MainActivity;
import com.eldavex.gifbase.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class BrowserSettingsTest extends AppTestBase {

	/**
	 * Opens the browser with the image URL encoded into the link's imgUrl query. It then waits
	 * until the preview has been decoded from a file whose bytes match the served green.png.
	 */
	private EmojiBrowserActivity openLink() throws Exception {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("gifbase://emoji?imgUrl=" + Uri.encode("http://t.example/img/2.png")));
		EmojiBrowserActivity activity = Robolectric.buildActivity(EmojiBrowserActivity.class, intent).setup().get();
		assertArrayEquals(served("green.png"), preview(activity.getWindow().getDecorView(), R.id.id_im_browser_emojidisplay));
		return activity;
	}

	@Test
	public void linkShowsImageSavesItAndBackLeadsToMain() throws Exception {
		EmojiBrowserActivity activity = openLink();
		activity.findViewById(R.id.id_tv_load).performClick();
		// Saving writes into a folder named after the app under the public pictures directory.
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "动图基地/2.png");
		// The media scanner receiving this path marks the save as finished, so only then are the
		// file's bytes compared.
		waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
		assertArrayEquals(served("green.png"), Files.readAllBytes(file.toPath()));

		activity.onBackPressed();
		Intent main = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The flags must equal REORDER_TO_FRONT alone, so an existing main screen is brought
		// forward instead of a new one being stacked.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, main.getFlags());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void linkWithoutImageShowsNothingToSave() {
		// Without an imgUrl query, saving and sharing must do nothing and leave the preview empty.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("gifbase://emoji"));
		EmojiBrowserActivity activity = Robolectric.buildActivity(EmojiBrowserActivity.class, intent).setup().get();
		activity.findViewById(R.id.id_tv_load).performClick();
		activity.findViewById(R.id.id_tv_shareToWechat).performClick();
		assertNull(((ImageView) activity.findViewById(R.id.id_im_browser_emojidisplay)).getDrawable());
	}

	@Test
	public void settingsShowsAndClearsCache() throws Exception {
		// Called only for its download, which puts the image into the cache so the size label is
		// not 0K.
		openLink();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		View root = settings.getWindow().getDecorView();
		assertEquals("1.1", text(root, R.id.id_tv_version));
		assertNotEquals("0K", text(root, R.id.id_tv_cacheSize));
		settings.findViewById(R.id.id_rlly_cleanCache).performClick();
		assertEquals("0K", text(root, R.id.id_tv_cacheSize));
		// clearAllCache empties the cache directory but keeps it, so the directory exists with
		// zero entries.
		assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);
	}

	@Test
	public void cacheFromOneMegabyteIsShownInMegabytes() throws Exception {
		// 1536 * 1024 bytes is 1.5 MB, shown with one decimal as 1.5M.
		Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "big").toPath(), new byte[1536 * 1024]);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("1.5M", text(settings.getWindow().getDecorView(), R.id.id_tv_cacheSize));
	}
}
