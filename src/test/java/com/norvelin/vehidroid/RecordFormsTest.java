/*
 * Robolectric tests of the four record forms opened from the add menu: regular service, annual
 * service, running repairs and fuel. Each test registers a vehicle and jobs, fills fields, presses
 * Add, then checks the toast text and icon, the cleared fields and the rows in details_table. The
 * tests also pin the order in which a form rejects bad fields and how a new record sets isDone on
 * earlier ones. They also cover the dialogs shown when no vehicle, or no job of the form's type,
 * exists.
 */
package com.norvelin.vehidroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.Spinner;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Job;
import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.model.VehicleBrand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RecordFormsTest {

	/**
	 * Built on the same application context the Screens helpers use, so queries see what the forms
	 * and this repository wrote.
	 */
	private final VehicleRepository repository = new VehicleRepository(RuntimeEnvironment.getApplication());

	/**
	 * Save order matters: the assertions below expect vehicle id 1 and job ids 1, 2 and 3 for
	 * regular, annual and running jobs.
	 */
	private void register() throws Exception {
		repository.saveVehicle(new Vehicle(-1, "KA-01-1234", VehicleBrand.Toyota));
		repository.saveJob(new Job(-1, "Oil change", MaintenanceType.Regular_Maintenance));
		repository.saveJob(new Job(-1, "Insurance", MaintenanceType.Annual_Maintenance));
		repository.saveJob(new Job(-1, "Brake pads", MaintenanceType.Running_Repairs));
	}

	private static <T extends Activity> T fromAddMenu(int button, Class<T> form) {
		return Screens.fromMenu(R.id.dashboard_button_add, AddMenuDashboardActivity.class, button, form);
	}

	/** Types the values into the fields, in pairs of id and text, and presses Add. */
	private static void add(Activity form, Object... fields) {
		// Arguments must come in id-text pairs; an odd count makes fields[i + 1] run past the end.
		for (int i = 0; i < fields.length; i += 2) {
			Screens.type(form, (Integer) fields[i], (String) fields[i + 1]);
		}
		Screens.click(form, R.id.buttonAdd);
	}

	/** The done_date of each record, as a local date. */
	private static String dates() {
		StringBuilder dates = new StringBuilder();
		// done_date holds epoch millis, formatted here in the default time zone; an empty result
		// splits to one empty string, which parseLong rejects, so at least one row must exist.
		for (String millis : Screens.query("SELECT done_date FROM details_table ORDER BY id").split("\n")) {
			dates.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(millis)))).append('\n');
		}
		return dates.toString();
	}

	@Test
	public void regularServiceIsSavedAndAFollowingOneMarksItDone() throws Exception {
		register();
		RegularService form = fromAddMenu(R.id.dashboard_button_add_regular, RegularService.class);
		// The cost label must end with the default currency sign that the dashboard stores.
		assertTrue(Screens.text(form, R.id.TextViewCost).endsWith(" $"));

		((DatePicker) form.findViewById(R.id.datePicker)).updateDate(2026, 2, 14);
		add(form, R.id.editTextCurrentMeter, "12000", R.id.editTextDueMeter, "15000", R.id.editTextCost, "45.5");
		assertEquals(R.drawable.success_icon, Screens.toastIcon());
		assertEquals(Screens.string(R.string.newDetailAdded), Screens.toastText());
		// A successful save empties all three fields, so their concatenation is empty.
		assertEquals("", Screens.text(form, R.id.editTextCurrentMeter) + Screens.text(form, R.id.editTextDueMeter) + Screens.text(form, R.id.editTextCost));
		// Vehicle 1 and job 1 are stored with the typed readings and cost; isFuel is 0, and isDone
		// is 0 because a new regular service starts pending.
		assertEquals("1|1|12000|15000|45.5|0|0\n", Screens.query("SELECT vehilce_id, job_id, current_meter, next_meter, cost, isFuel, isDone FROM details_table"));
		// DatePicker months count from zero, so the month index 2 set above is stored as the third
		// month.
		assertEquals("2026-03-14\n", dates());

		add(form, R.id.editTextCurrentMeter, "15500", R.id.editTextDueMeter, "18500", R.id.editTextCost, "50");
		// The second service at 15500 marks the first, read at 12000, done, while the new row
		// stays pending.
		assertEquals("12000|1\n15500|0\n", Screens.query("SELECT current_meter, isDone FROM details_table ORDER BY id"));
	}

	@Test
	public void regularServiceChecksEachFieldInTurn() throws Exception {
		register();
		RegularService form = fromAddMenu(R.id.dashboard_button_add_regular, RegularService.class);
		add(form, R.id.editTextCurrentMeter, "", R.id.editTextDueMeter, "15000", R.id.editTextCost, "45.5");
		assertEquals(Screens.string(R.string.failedDetailCurrentReading), Screens.toastText());
		add(form, R.id.editTextCurrentMeter, "12000", R.id.editTextDueMeter, "", R.id.editTextCost, "45.5");
		assertEquals(Screens.string(R.string.failedDetailNextReading), Screens.toastText());
		// A next reading equal to the current reading is refused.
		add(form, R.id.editTextCurrentMeter, "12000", R.id.editTextDueMeter, "12000", R.id.editTextCost, "45.5");
		assertEquals(Screens.string(R.string.failedDetailComapreMeterReadings), Screens.toastText());
		add(form, R.id.editTextCurrentMeter, "12000", R.id.editTextDueMeter, "15000", R.id.editTextCost, "");
		// A refused field shows the notify icon instead of the success icon.
		assertEquals(R.drawable.notify_icon, Screens.toastIcon());
		assertEquals(Screens.string(R.string.failedDetailCost), Screens.toastText());
		// The fractional reading fails the whole-number check while the cost "." is also bad; the
		// reading message wins, so the meter is checked before the cost.
		add(form, R.id.editTextCurrentMeter, "12000.5", R.id.editTextDueMeter, "15000", R.id.editTextCost, ".");
		assertEquals(Screens.string(R.string.failedDetailCurrentReading), Screens.toastText());
		// A lone "." fails Double.parseDouble, so it is refused just like an empty cost.
		add(form, R.id.editTextCurrentMeter, "12000", R.id.editTextDueMeter, "15000", R.id.editTextCost, ".");
		assertEquals(Screens.string(R.string.failedDetailCost), Screens.toastText());
		// None of the refused attempts wrote a row.
		assertEquals("", Screens.query("SELECT * FROM details_table"));
	}

	@Test
	public void annualServiceIsSavedPendingAndALaterOneMarksItDone() throws Exception {
		register();
		AnnualService form = fromAddMenu(R.id.dashboard_button_add_annual, AnnualService.class);
		((DatePicker) form.findViewById(R.id.datePicker)).updateDate(2025, 0, 10);
		add(form, R.id.editTextCurrentMeter, "30000", R.id.editTextCost, "120");
		assertEquals(Screens.string(R.string.newDetailAdded), Screens.toastText());
		// Job 2 is the annual job, and its first record starts pending with isDone 0.
		assertEquals("1|2|30000|120|0|0\n", Screens.query("SELECT vehilce_id, job_id, current_meter, cost, isFuel, isDone FROM details_table"));
		assertEquals("2025-01-10\n", dates());

		((DatePicker) form.findViewById(R.id.datePicker)).updateDate(2026, 0, 12);
		// Empty and "." costs are refused first, then a fractional reading with a valid cost.
		add(form, R.id.editTextCurrentMeter, "41000", R.id.editTextCost, "");
		assertEquals(Screens.string(R.string.failedDetailCost), Screens.toastText());
		add(form, R.id.editTextCurrentMeter, "41000", R.id.editTextCost, ".");
		assertEquals(Screens.string(R.string.failedDetailCost), Screens.toastText());
		add(form, R.id.editTextCurrentMeter, "41000.5", R.id.editTextCost, "130");
		assertEquals(Screens.string(R.string.failedDetailCurrentReading), Screens.toastText());
		add(form, R.id.editTextCurrentMeter, "41000", R.id.editTextCost, "130");
		// The later annual service marks the earlier one done, as a following regular service
		// does.
		assertEquals("30000|1\n41000|0\n", Screens.query("SELECT current_meter, isDone FROM details_table ORDER BY id"));
	}

	@Test
	public void runningRepairIsSavedDone() throws Exception {
		register();
		RunningRepairs form = fromAddMenu(R.id.dashboard_button_add_running, RunningRepairs.class);
		((DatePicker) form.findViewById(R.id.datePicker1)).updateDate(2026, 2, 20);
		add(form, R.id.editTextCurrentMeter, "13000", R.id.editTextCost, "");
		assertEquals(Screens.string(R.string.failedDetailCost), Screens.toastText());
		add(form, R.id.editTextCurrentMeter, "13000", R.id.editTextCost, ".");
		assertEquals(Screens.string(R.string.failedDetailCost), Screens.toastText());
		add(form, R.id.editTextCurrentMeter, "13000", R.id.editTextCost, "80");
		assertEquals(Screens.string(R.string.newDetailAdded), Screens.toastText());
		// Job 3 is the running job, saved already done with isDone 1, unlike the pending services.
		assertEquals("1|3|13000|80|0|1\n", Screens.query("SELECT vehilce_id, job_id, current_meter, cost, isFuel, isDone FROM details_table"));
		assertEquals("2026-03-20\n", dates());
	}

	@Test
	public void fuelFillUpIsSavedWithoutAJob() throws Exception {
		register();
		FuelDetail form = fromAddMenu(R.id.dashboard_button_add_fuel, FuelDetail.class);
		assertTrue(Screens.text(form, R.id.TextViewCost).endsWith(" $"));
		// The quantity label must end with the default fuel unit name.
		assertTrue(Screens.text(form, R.id.TextViewQuantity).endsWith(" Litre"));

		add(form, R.id.editTextCurrentMeter, "10400", R.id.editTextQuantity, "", R.id.editTextCost, "60");
		assertEquals(Screens.string(R.string.failedDetailQuantity), Screens.toastText());
		add(form, R.id.editTextCurrentMeter, "10400.5", R.id.editTextQuantity, "35.5", R.id.editTextCost, "60");
		assertEquals(Screens.string(R.string.failedDetailCurrentReading), Screens.toastText());
		// Quantity and cost are both bad here and the quantity message wins, so quantity is
		// checked before cost.
		add(form, R.id.editTextCurrentMeter, "10400", R.id.editTextQuantity, ".", R.id.editTextCost, ".");
		assertEquals(Screens.string(R.string.failedDetailQuantity), Screens.toastText());
		add(form, R.id.editTextCurrentMeter, "10400", R.id.editTextQuantity, "35.5", R.id.editTextCost, ".");
		assertEquals(Screens.string(R.string.failedDetailCost), Screens.toastText());
		((DatePicker) form.findViewById(R.id.datePicker)).updateDate(2026, 2, 1);
		add(form, R.id.editTextCurrentMeter, "10400", R.id.editTextQuantity, "35.5", R.id.editTextCost, "60");
		assertEquals(Screens.string(R.string.newDetailAdded), Screens.toastText());
		assertEquals("", Screens.text(form, R.id.editTextQuantity));
		// A fill-up stores job_id -1 because no job is chosen, and isFuel 1.
		assertEquals("1|-1|10400|35.5|60|1\n", Screens.query("SELECT vehilce_id, job_id, current_meter, quantity, cost, isFuel FROM details_table"));
		assertEquals("2026-03-01\n", dates());
	}

	/** OK on the form's prompt opens the screen that registers what is missing. */
	private static <T extends Activity> T prompt(Class<? extends Activity> form, int message, Class<T> next) {
		// The form is built with nothing missing yet registered, so its prompt is already showing
		// once setup returns.
		Activity screen = Screens.open(form);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Screens.string(message), org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
		// Pressing the dialog's positive button must start the screen that registers what is
		// missing.
		Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		return Screens.next(screen, next);
	}

	@Test
	public void formsPromptForAMissingVehicleThenForAMissingJobOfTheirType() throws Exception {
		// With no vehicle saved, all four forms, fuel included, ask to register a vehicle first.
		for (Class<? extends Activity> form : new Class[] { RegularService.class, AnnualService.class, RunningRepairs.class, FuelDetail.class }) {
			prompt(form, R.string.noVehiclesInDB, AddNewVehicle.class);
		}
		repository.saveVehicle(new Vehicle(-1, "KA-01-1234", VehicleBrand.Toyota));
		// The fuel form is left out, since only these three forms need a job of their own type.
		Class[] forms = { RegularService.class, AnnualService.class, RunningRepairs.class };
		for (int type = 0; type < forms.length; type++) {
			AddNewJob newJob = prompt(forms[type], R.string.noJobsInDB, AddNewJob.class);
			// The new-job spinner opens on the prompting form's type, whose position equals its
			// index here: regular 0, annual 1, running 2.
			assertEquals(type, ((Spinner) newJob.findViewById(R.id.spinnerJobType)).getSelectedItemPosition());
		}
	}
}
