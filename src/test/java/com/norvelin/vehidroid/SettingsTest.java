/*
 * Drives the settings screen from the dashboard. It checks that a saved currency and fuel unit
 * reach the shared preferences, the is_active flags in the database and other screens. It also
 * checks that reset deletes vehicles, jobs and records only after the dialog's positive button,
 * while the currency and fuel unit tables keep their rows. Screens.query returns each row ending
 * in a newline, with its columns joined by '|'.
 */
package com.norvelin.vehidroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Job;
import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.Reminder;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.model.VehicleBrand;
import com.norvelin.vehidroid.model.VehicleEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final VehicleRepository repository = new VehicleRepository(RuntimeEnvironment.getApplication());

	/**
	 * Opens settings the way a user does, through the dashboard's configuration button, and
	 * returns the activity that click started. A test can call it again to reopen the screen after
	 * a save.
	 */
	private static ConfigurationActivity settings(DashboardActivity dashboard) {
		Screens.click(dashboard, R.id.dashboard_button_configuration);
		return Screens.next(dashboard, ConfigurationActivity.class);
	}

	/** A dropdown row's text, with "*" where it shows the tick. */
	private static String row(Spinner spinner, int position) {
		// No recycled view is passed, so each call inflates a fresh row. A row counts as ticked
		// only when its modelLogo image is visible and was made from checked_icon; a hidden image
		// or any other drawable gives no '*'.
		View row = spinner.getAdapter().getView(position, null, spinner);
		ImageView tick = (ImageView) row.findViewById(R.id.modelLogo);
		boolean ticked = tick.getVisibility() == View.VISIBLE && shadowOf(tick.getDrawable()).getCreatedFromResId() == R.drawable.checked_icon;
		return ((TextView) row.findViewById(R.id.vehicleNo)).getText() + (ticked ? "*" : "");
	}

	@Test
	public void savedCurrencyAndFuelUnitBecomeTheActiveOnes() {
		DashboardActivity dashboard = Screens.open(DashboardActivity.class);
		ConfigurationActivity screen = settings(dashboard);
		Spinner currencies = (Spinner) screen.findViewById(R.id.SpinnerCurrency);
		Spinner units = (Spinner) screen.findViewById(R.id.SpinnerFuelUnits);
		// Before any save there are twelve currencies. Dollar at position 0 carries the tick and
		// Euro at position 3 does not, and the ticked fuel unit is the first one.
		assertEquals(12, currencies.getAdapter().getCount());
		assertEquals("Dollar* Euro", row(currencies, 0) + " " + row(currencies, 3));
		assertEquals("Litre / Kilo Meter* Gallon / Mile", row(units, 0) + " " + row(units, 1));

		currencies.setSelection(3);
		units.setSelection(1);
		Screens.click(screen, R.id.buttonSave);
		assertEquals(R.drawable.success_icon, Screens.toastIcon());
		assertEquals(Screens.string(R.string.saveConfiguration), Screens.toastText());
		// The save writes six strings into the app's named preferences file: the currency name and
		// sign, the fuel unit name and sign, and the distance and consumption signs of the chosen
		// unit, here mile(s) and mpg.
		SharedPreferences preferences = screen.getSharedPreferences(Screens.string(R.string.sharedPrefName), Context.MODE_PRIVATE);
		assertEquals("Euro € Gallon gallon(s) mile(s) mpg", String.join(" ", preferences.getString("currency_name", null),
				preferences.getString("currency_sign", null), preferences.getString("fuel_unit_name", null), preferences.getString("fuel_unit_sign", null),
				preferences.getString("distance_unit_sign", null), preferences.getString("fuel_consmp_sign", null)));
		// After the save, exactly one row of each table is active: Euro, and the fuel unit with id
		// 2.
		assertEquals("Euro\n", Screens.query("SELECT currency_name FROM currency_table WHERE is_active = 1"));
		assertEquals("2\n", Screens.query("SELECT fuel_unit_id FROM fuel_unit_table WHERE is_active = 1"));

		// On reopening, Euro is listed first and ticked, so the active currency moves to position
		// 0 instead of staying at position 3.
		assertEquals("Euro*", row((Spinner) settings(dashboard).findViewById(R.id.SpinnerCurrency), 0));
		assertTrue(Screens.text(Screens.open(FuelDetail.class), R.id.TextViewCost).endsWith(" €"));
	}

	@Test
	public void savingACurrencyLeavesItTheOnlyActiveOne() {
		// setActiveCurrency writes into whatever preferences it is handed, so a separate file
		// named test is enough and no screen is opened.
		SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE);
		repository.setActiveCurrency(preferences, new VehicleEntry("Yen", "¥", 0));
		// Both currencies share the sign ¥, so only the name shows which one stayed active; once
		// Yuan is saved, Yen is no longer flagged.
		repository.setActiveCurrency(preferences, new VehicleEntry("Yuan", "¥", 0));
		assertEquals("Yuan\n", Screens.query("SELECT currency_name FROM currency_table WHERE is_active = 1"));
		assertEquals("Yuan ¥", preferences.getString("currency_name", null) + " " + preferences.getString("currency_sign", null));
	}

	@Test
	public void resetDeletesTheRecordsOnlyOnceConfirmed() throws Exception {
		// Gives each table that reset empties a single row. getVehicle(1, false) finds the vehicle
		// because it is the first one saved.
		repository.saveVehicle(new Vehicle(-1, "KA-01-1234", VehicleBrand.Toyota));
		repository.saveJob(new Job(-1, "Oil change", MaintenanceType.Regular_Maintenance));
		repository.saveReminder(new Reminder(-1, 10400, -1, 60, new Date(), null, repository.getVehicle(1, false), 35.5, true, true));
		// Counts the three tables that reset empties and the two lookup tables it keeps, all in
		// one row such as 1|1|1|12|2.
		String kept = "SELECT (SELECT count(*) FROM vehicles_table), (SELECT count(*) FROM jobs_table), (SELECT count(*) FROM details_table),"
				+ " (SELECT count(*) FROM currency_table), (SELECT count(*) FROM fuel_unit_table)";
		DashboardActivity dashboard = Screens.open(DashboardActivity.class);
		ConfigurationActivity screen = settings(dashboard);

		Screens.click(screen, R.id.buttonResetDb);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Screens.string(R.string.confirmtext), shadowOf(dialog).getTitle().toString());
		assertEquals(Screens.string(R.string.confirmResetDB), shadowOf(dialog).getMessage().toString());
		// The neutral button dismisses the dialog and leaves every count unchanged.
		Screens.click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
		assertEquals("1|1|1|12|2\n", Screens.query(kept));

		Screens.click(screen, R.id.buttonResetDb);
		// Confirming empties vehicles, jobs and details, while the 12 currencies and 2 fuel units
		// survive.
		Screens.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(Screens.string(R.string.successResetDb), Screens.toastText());
		assertEquals("0|0|0|12|2\n", Screens.query(kept));

		// A dashboard opened after the reset has no vehicle and disables the add, view and
		// statistics buttons.
		dashboard = Screens.open(DashboardActivity.class);
		assertFalse(dashboard.findViewById(R.id.dashboard_button_add).isEnabled());
		assertFalse(dashboard.findViewById(R.id.dashboard_button_view).isEnabled());
		assertFalse(dashboard.findViewById(R.id.dashboard_button_stat).isEnabled());
	}
}
