/*
 * Robolectric tests of the dashboard. The first checks that starting it writes default settings to
 * shared preferences and enables the add, view and stat buttons only once a vehicle exists, while
 * register stays enabled throughout. The second checks that the button grid gives each tile
 * exactly the height the grid is measured at.
 */
package com.norvelin.vehidroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.model.VehicleBrand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

	@Test
	public void startStoresSettingsAndEnablesRecordButtonsOnlyWithAVehicle() throws Exception {
		// setup() drives the activity through create, start and resume, so its start-up work has
		// already run here.
		ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
		DashboardActivity dashboard = controller.get();

		// Nothing was saved beforehand, so these values can only come from the dashboard's own
		// defaults on first start.
		SharedPreferences preferences = dashboard.getSharedPreferences(Screens.string(R.string.sharedPrefName), Context.MODE_PRIVATE);
		assertEquals("$", preferences.getString("currency_sign", null));
		assertEquals("Litre", preferences.getString("fuel_unit_name", null));
		assertFalse(dashboard.findViewById(R.id.dashboard_button_add).isEnabled());
		assertFalse(dashboard.findViewById(R.id.dashboard_button_view).isEnabled());
		assertFalse(dashboard.findViewById(R.id.dashboard_button_stat).isEnabled());
		assertTrue(dashboard.findViewById(R.id.dashboard_button_register).isEnabled());

		new VehicleRepository(dashboard).saveVehicle(new Vehicle(-1, "KA-01-1234", VehicleBrand.Toyota));
		// Stopping and restarting runs the start callbacks again on the same instance, so the
		// buttons must pick up the vehicle saved above without a new activity.
		controller.stop().restart();

		assertTrue(dashboard.findViewById(R.id.dashboard_button_add).isEnabled());
		assertTrue(dashboard.findViewById(R.id.dashboard_button_view).isEnabled());
		assertTrue(dashboard.findViewById(R.id.dashboard_button_stat).isEnabled());
	}

	@Test
	public void dashboardTilesAreMeasuredWithinItsHeight() {
		ViewGroup grid = (ViewGroup) Screens.open(DashboardActivity.class).findViewById(R.id.dashboard_button_add).getParent();
		// Forced to exactly 30 pixels high; every child must measure 30, so no tile asks for more
		// height than the grid has.
		grid.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(30, MeasureSpec.EXACTLY));
		for (int i = 0; i < grid.getChildCount(); i++) {
			assertEquals(30, grid.getChildAt(i).getMeasuredHeight());
		}
	}
}
