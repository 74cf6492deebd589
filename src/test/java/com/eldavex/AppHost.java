package com.eldavex;

import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.eldavex.bean.EmojiBean;
import com.eldavex.gifbase.MainActivity;
import com.eldavex.gifbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's host here (README, start): Robolectric creates the manifest's application, then starts
 * MainActivity against the emoji API replacement, lets the loads finish and prints the screen. Not
 * part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost extends AppTestBase {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout menu = (LinearLayout) activity.findViewById(R.id.id_llyt_menucontent);
		waitFor(() -> menu.getChildCount() > 0 && activity.fragments.get(0).getView() != null);
		GridView grid = MainActivityTest.grid(activity.fragments.get(0));
		waitFor(() -> grid.getCount() > 0);
		StringBuilder screen = new StringBuilder("Categories (menu):");
		for (Fragment fragment : activity.fragments) {
			String name = fragment.getArguments().getString("emoji_type");
			screen.append(' ').append(name == null ? "[special topics]" : name);
		}
		screen.append("\nShown: ").append(MainActivityTest.text(activity.fragments.get(0).getView(), R.id.id_tv_emojiType))
				.append("\nItems:");
		for (int i = 0; i < grid.getCount(); i++) {
			screen.append(' ').append(((EmojiBean) grid.getItemAtPosition(i)).getEmojiName());
		}
		screen.append("\nSelected: ").append(MainActivityTest.text(activity.fragments.get(0).getView(), R.id.id_tv_emojiName));
		System.out.println("\n" + screen + "\n");
	}
}
