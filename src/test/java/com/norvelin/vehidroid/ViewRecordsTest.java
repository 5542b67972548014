/*
 * Checks the screens that list a vehicle's service and fuel records and open the details of one
 * record, and also checks the row adapter on its own. record saves two vehicles and four records
 * for the first: an overdue oil change, a year-old insurance, finished brake pads and one fuel
 * fill. Dates are built with zero-based months and shown one-based, so Screens.date(2026, 2, 14)
 * reads 2026 / 3 / 14.
 */
package com.norvelin.vehidroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Job;
import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.Reminder;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.model.VehicleBrand;
import com.norvelin.vehidroid.util.ReminderAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ViewRecordsTest {

	private final VehicleRepository repository = new VehicleRepository(RuntimeEnvironment.getApplication());

	/**
	 * Each test saves one job per maintenance type, so the first job of that type is the one just
	 * saved.
	 */
	private Job job(String name, MaintenanceType type) throws Exception {
		repository.saveJob(new Job(-1, name, type));
		return (Job) repository.getJobsByType(type).get(0);
	}

	@Before
	public void record() throws Exception {
		// Vehicle 1 owns every record; vehicle 2, KA-05-1, has none.
		repository.saveVehicle(new Vehicle(-1, "KA-01-1234", VehicleBrand.Toyota));
		repository.saveVehicle(new Vehicle(-1, "KA-05-1", VehicleBrand.Ford));
		Vehicle car = repository.getVehicle(1, false);
		repository.saveReminder(new Reminder(-1, 12000, 15000, 45.5, Screens.date(2026, 2, 14), job("Oil change", MaintenanceType.Regular_Maintenance), car, -1, false, false));
		// The insurance was done in January 2025 and has no due meter. It is listed with a due
		// date one year later less a day, 2026 / 1 / 9.
		repository.saveReminder(new Reminder(-1, 30000, -1, 120, Screens.date(2025, 0, 10), job("Insurance", MaintenanceType.Annual_Maintenance), car, -1, false, false));
		// The only service record whose last flag is true, and the one the list shows as Done.
		repository.saveReminder(new Reminder(-1, 13000, -1, 80, Screens.date(2026, 2, 20), job("Brake pads", MaintenanceType.Running_Repairs), car, -1, false, true));
		repository.saveReminder(new Reminder(-1, 10400, -1, 60, Screens.date(2026, 2, 1), null, car, 35.5, true, true));
	}

	private static SearchDetails search(int vehicle) {
		DashboardActivity dashboard = Screens.open(DashboardActivity.class);
		Screens.click(dashboard, R.id.dashboard_button_view);
		SearchDetails search = Screens.next(dashboard, SearchDetails.class);
		// Spinner position 0 is KA-01-1234, and position 1 is KA-05-1, the vehicle with no
		// records.
		search.vehicleSpinner.setSelection(vehicle);
		return search;
	}

	/** The texts of a list row's views, joined by " ; ". */
	private static String row(ListView list, int position) {
		return texts(list.getAdapter().getView(position, null, list));
	}

	private static String texts(View row) {
		StringBuilder texts = new StringBuilder();
		// The row's views in a fixed order: job, meter, meter status, date, date status. A view
		// with no text still adds an empty field between separators.
		for (int id : new int[] { R.id.toptext, R.id.meterText, R.id.meterTextNotf, R.id.datetext, R.id.dateTextNotf }) {
			texts.append(((TextView) row.findViewById(id)).getText()).append(" ; ");
		}
		return texts.toString();
	}

	private static int colour(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getCurrentTextColor();
	}

	private static void assertLogo(Activity screen) {
		assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.modelLogo)).getDrawable()).getBitmap());
	}

	@Test
	public void serviceRecordsListMissedThenPendingThenDoneAndOpenTheirDetails() {
		SearchDetails search = search(0);
		Screens.click(search, R.id.buttonSearch);
		// An empty meter reading and a decimal one, 15200.5, are refused with the same toast; only
		// the whole number gets through.
		assertEquals(Screens.string(R.string.failedDetailCurrentReading), Screens.toastText());
		Screens.type(search, R.id.editTextCurrentMeter, "15200.5");
		Screens.click(search, R.id.buttonSearch);
		assertEquals(Screens.string(R.string.failedDetailCurrentReading), Screens.toastText());

		Screens.type(search, R.id.editTextCurrentMeter, "15200");
		Screens.click(search, R.id.buttonSearch);
		DisplayDetails details = Screens.next(search, DisplayDetails.class);
		assertEquals("Vehicle No: KA-01-1234", Screens.text(details, R.id.vehicleNoText));
		assertEquals("Current Meter: 15200", Screens.text(details, R.id.currMeterText));
		ListView list = details.getListView();
		// There are three rows because the fuel fill is not a service record. The oil change is
		// missed because the current meter, 15200, has passed its due 15000, and its meter status
		// is drawn red. The insurance is missed by date, and the brake pads are done.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Job: Oil change ; Due Meter: 15000 km ; Missed ; Done Date: 2026 / 3 / 14 ;  ; ", row(list, 0));
		assertEquals(Color.RED, ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.meterTextNotf)).getCurrentTextColor());
		assertEquals("Job: Insurance ; Done Meter: 30000 km ;  ; Due Date: 2026 / 1 / 9 ; Missed ; ", row(list, 1));
		assertEquals("Job: Brake pads ; Done Meter: 13000 km ; Done ; Done Date: 2026 / 3 / 20 ;  ; ", row(list, 2));

		// A row click opens DetailedJob for that record. The oil change shows its due meter, a red
		// Missed status and the brand logo.
		shadowOf(list).performItemClick(0);
		DetailedJob regular = Screens.next(details, DetailedJob.class);
		assertEquals("KA-01-1234|Oil change|$. 45.5|12000|2026 / 3 / 14|Due Meter|15000|Missed", String.join("|",
				Screens.text(regular, R.id.textViewVehicle), Screens.text(regular, R.id.textViewJob), Screens.text(regular, R.id.textViewCost),
				Screens.text(regular, R.id.textViewDone), Screens.text(regular, R.id.textViewDate), Screens.text(regular, R.id.TxtDueStr),
				Screens.text(regular, R.id.textViewDue), Screens.text(regular, R.id.TxtStatus)));
		assertEquals(Color.RED, colour(regular, R.id.TxtStatus));
		assertLogo(regular);

		shadowOf(list).performItemClick(1);
		DetailedJob annual = Screens.next(details, DetailedJob.class);
		// For the insurance, the due line shows a date instead of a meter.
		assertEquals("Due Date 2026 / 1 / 9 Missed", Screens.text(annual, R.id.TxtDueStr) + " " + Screens.text(annual, R.id.textViewDue) + " " + Screens.text(annual, R.id.TxtStatus));

		shadowOf(list).performItemClick(2);
		DetailedJob repair = Screens.next(details, DetailedJob.class);
		// The finished brake pads have no due value, so both due views are hidden and the status
		// is green.
		assertEquals(View.GONE, repair.findViewById(R.id.textViewDue).getVisibility());
		assertEquals(View.GONE, repair.findViewById(R.id.TxtDueStr).getVisibility());
		assertEquals("Done", Screens.text(repair, R.id.TxtStatus));
		assertEquals(Color.GREEN, colour(repair, R.id.TxtStatus));
	}

	@Test
	public void fuelRecordsListAndOpenTheirDetails() {
		SearchDetails search = search(0);
		Screens.click(search, R.id.buttonFuel);
		DisplayFuelDetails fuel = Screens.next(search, DisplayFuelDetails.class);
		ListView list = fuel.getListView();
		assertEquals(1, list.getAdapter().getCount());
		// A fuel row shows the meter in the meter field and the cost, with the $. sign, in the
		// date field. Both status fields stay empty.
		assertEquals("Job: Fuel ; Meter Reading: 10400 ;  ; Cost: $. 60.0 ;  ; ", row(list, 0));

		shadowOf(list).performItemClick(0);
		DetailedFuel detail = Screens.next(fuel, DetailedFuel.class);
		assertEquals("KA-01-1234|Fuel|$. 60.0|10400|2026 / 3 / 1|35.5 L", String.join("|",
				Screens.text(detail, R.id.textViewVehicle), Screens.text(detail, R.id.textViewJob), Screens.text(detail, R.id.textViewCost),
				Screens.text(detail, R.id.textViewDone), Screens.text(detail, R.id.textViewDate), Screens.text(detail, R.id.textViewQuantity)));
		assertLogo(detail);
	}

	@Test
	public void aFuelRowDrawnInAServiceRowsViewShowsNoStatus() {
		Screens.open(DashboardActivity.class); // stores the currency sign that the rows show
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		// The adapter gets all four rows for current meter 15200, fuel included; position 3 is the
		// fuel row.
		ReminderAdapter adapter = new ReminderAdapter(RuntimeEnvironment.getApplication(), R.layout.row_detail_list,
				repository.queryServiceRecords("SELECT * FROM details_table", null, 15200));
		for (int service = 0; service < 3; service++) {
			// Each service row's view is handed back as the recycled view for the fuel row. Its
			// texts must all be overwritten, so no status from the service row is left.
			assertEquals("Job: Fuel ; Meter Reading: 10400 ;  ; Cost: $. 60.0 ;  ; ", texts(adapter.getView(3, adapter.getView(service, null, list), list)));
		}
	}

	@Test
	public void aVehicleWithoutRecordsShowsThatThereIsNoData() {
		SearchDetails search = search(1);
		// Vehicle 2 has no records, so both the service list and the fuel list put No data to
		// display in the header field.
		Screens.type(search, R.id.editTextCurrentMeter, "100");
		Screens.click(search, R.id.buttonSearch);
		assertEquals("No data to display", Screens.text(Screens.next(search, DisplayDetails.class), R.id.currMeterText));
		Screens.click(search, R.id.buttonFuel);
		assertEquals("No data to display", Screens.text(Screens.next(search, DisplayFuelDetails.class), R.id.currMeterText));
	}
}
