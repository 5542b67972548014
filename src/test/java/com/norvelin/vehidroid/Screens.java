package com.norvelin.vehidroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelin.vehidroid.database.DatabaseManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

/** What the tests do as a user: open the next screen, read the toast, look into the database. */
final class Screens {

	private Screens() {
	}

	/** Opens the screen that the activity started last, as Android would. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Opens a screen from the dashboard: its menu button, then the menu's button. */
	static <T extends Activity> T fromMenu(int menuButton, Class<? extends Activity> menu, int button, Class<T> screen) {
		DashboardActivity dashboard = open(DashboardActivity.class);
		click(dashboard, menuButton);
		Activity menuScreen = next(dashboard, menu);
		click(menuScreen, button);
		return next(menuScreen, screen);
	}

	/** A date at the present time of day, as the forms' date pickers give it. */
	static Date date(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day);
		return calendar.getTime();
	}

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toastText() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textToast)).getText().toString();
	}

	static int toastIcon() {
		ImageView icon = (ImageView) ShadowToast.getLatestToast().getView().findViewById(R.id.imageToast);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** The rows of a query as "a|b|c" lines. */
	static String query(String sql, String... args) {
		DatabaseManager manager = new DatabaseManager(RuntimeEnvironment.getApplication());
		Cursor cursor = manager.openReadableDatabase().rawQuery(sql, args);
		StringBuilder rows = new StringBuilder();
		while (cursor.moveToNext()) {
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				rows.append(i == 0 ? "" : "|").append(cursor.getString(i));
			}
			rows.append('\n');
		}
		cursor.close();
		manager.closeDatabase();
		return rows.toString();
	}
}
