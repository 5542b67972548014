package com.norvelin.vehidroid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does: DashboardActivity with the real manifest, resources and
 * database. It prints what the dashboard shows and writes target/dashboard.png. Not part of the
 * test run: README's start command selects it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private static final int[] BUTTONS = { R.id.dashboard_button_add, R.id.dashboard_button_register,
			R.id.dashboard_button_view, R.id.dashboard_button_stat,
			R.id.dashboard_button_configuration, R.id.dashboard_button_help };

	@Test
	public void start() throws Exception {
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		System.out.println("Dashboard (" + dashboard.getTitle() + ")");
		for (int id : BUTTONS) {
			Button button = (Button) dashboard.findViewById(id);
			System.out.println("  [" + button.getText() + "] " + (button.isEnabled() ? "enabled" : "disabled"));
		}
		View screen = dashboard.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/dashboard.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + png.getPath());
	}
}
