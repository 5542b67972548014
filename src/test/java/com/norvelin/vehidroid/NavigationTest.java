/*
 * Walks every screen reachable from the dashboard after seeding one vehicle, a job of each
 * maintenance type and two reminders, so the list screens have rows to click. Each step clicks a
 * button and checks that the started intent names the expected activity. It then builds that
 * activity from the intent, presses its home item and checks that this requests the dashboard with
 * FLAG_ACTIVITY_CLEAR_TOP. Menu screens are returned so several of their buttons can be pressed in
 * turn.
 */
package com.norvelin.vehidroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Job;
import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.Reminder;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.model.VehicleBrand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/** Presses the action bar's home button: the dashboard comes back on top of the stack. */
	private static <T extends Activity> T home(T screen) {
		screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
		// Masking checks only that CLEAR_TOP is set, so other flags may ride along.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return screen;
	}

	/**
	 * Clicks a button on the given screen, builds the activity it started and checks that screen's
	 * home navigation before handing it back.
	 */
	private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
		Screens.click(from, button);
		return home(Screens.next(from, screen));
	}

	@Test
	public void everyScreenOpensFromItsMenuAndHomeReturnsToTheDashboard() throws Exception {
		VehicleRepository repository = new VehicleRepository(RuntimeEnvironment.getApplication());
		repository.saveVehicle(new Vehicle(-1, "KA-01-1234", VehicleBrand.Toyota));
		Vehicle vehicle = (Vehicle) repository.getVehicles().get(0);
		for (MaintenanceType type : new MaintenanceType[] { MaintenanceType.Regular_Maintenance, MaintenanceType.Annual_Maintenance, MaintenanceType.Running_Repairs }) {
			// Each job is named after its type; the Regular_Maintenance one is looked up next to
			// attach a reminder.
			repository.saveJob(new Job(-1, type.name(), type));
		}
		Job oilChange = (Job) repository.getJobsByType(MaintenanceType.Regular_Maintenance).get(0);
		// One reminder carries the job and the other a null job, so each list opened below has a
		// first row to click.
		repository.saveReminder(new Reminder(-1, 12000, 15000, 45.5, new Date(), oilChange, vehicle, -1, false, false));
		repository.saveReminder(new Reminder(-1, 10400, -1, 60, new Date(), null, vehicle, 35.5, true, true));

		DashboardActivity dashboard = Screens.open(DashboardActivity.class);

		AddMenuDashboardActivity add = open(dashboard, R.id.dashboard_button_add, AddMenuDashboardActivity.class);
		open(add, R.id.dashboard_button_add_regular, RegularService.class);
		open(add, R.id.dashboard_button_add_annual, AnnualService.class);
		open(add, R.id.dashboard_button_add_running, RunningRepairs.class);
		open(add, R.id.dashboard_button_add_fuel, FuelDetail.class);

		RegisterMenuDashboardActivity register = open(dashboard, R.id.dashboard_button_register, RegisterMenuDashboardActivity.class);
		open(register, R.id.dashboard_button_new_vehicle, AddNewVehicle.class);
		open(register, R.id.dashboard_button_new_job, AddNewJob.class);

		SearchDetails search = open(dashboard, R.id.dashboard_button_view, SearchDetails.class);
		// The same search screen is reused for both the details and the fuel search below.
		Screens.type(search, R.id.editTextCurrentMeter, "13000");
		ListActivity details = open(search, R.id.buttonSearch, DisplayDetails.class);
		// performItemClick at position 0 fires the list's item listener for the first row without
		// a real row view; it must start DetailedJob.
		details.getListView().performItemClick(null, 0, 0);
		home(Screens.next(details, DetailedJob.class));
		ListActivity fuel = open(search, R.id.buttonFuel, DisplayFuelDetails.class);
		fuel.getListView().performItemClick(null, 0, 0);
		home(Screens.next(fuel, DetailedFuel.class));

		StatMenuDashboardActivity stats = open(dashboard, R.id.dashboard_button_stat, StatMenuDashboardActivity.class);
		// The inner open returns the search screen, whose search button must in turn start the
		// matching display screen.
		open(open(stats, R.id.dashboard_button_view_expenses, SearchCost.class), R.id.buttonSearch, DisplayCost.class);
		open(open(stats, R.id.dashboard_button_view_fuel_consmp, SearchFuel.class), R.id.buttonSearch, DisplayFuelCosumption.class);

		open(dashboard, R.id.dashboard_button_configuration, ConfigurationActivity.class);
		HelpActivity help = open(dashboard, R.id.dashboard_button_help, HelpActivity.class);
		// The content frame's first child is the inflated help layout, and that layout's first
		// child must show the help_text string.
		ViewGroup page = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Screens.string(R.string.help_text), ((TextView) page.getChildAt(0)).getText().toString());
	}
}
