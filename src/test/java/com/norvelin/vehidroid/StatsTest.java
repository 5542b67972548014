/*
 * Checks the statistics through the search screens and through direct repository calls: monthly
 * cost totals with and without fuel, the five-month expense chart and the fuel consumption
 * summary. Each test starts with one vehicle and one regular-maintenance job saved in register. A
 * fuel fill-up is a reminder with no job and a quantity. Months are zero-based as in Calendar, so
 * month 2 is March, the month every search and summary here looks at.
 */
package com.norvelin.vehidroid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Expense;
import com.norvelin.vehidroid.model.Job;
import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.Reminder;
import com.norvelin.vehidroid.model.ServiceLog;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.model.VehicleBrand;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

	private final VehicleRepository repository = new VehicleRepository(RuntimeEnvironment.getApplication());
	/**
	 * Set in register and shared by every test: the first vehicle saved, and the oil change job as
	 * read back from the database.
	 */
	private Vehicle car;
	private Job oilChange;

	/**
	 * 1 March 2026. getTotalCost and getSummary take a Calendar and look at the whole month it
	 * falls in.
	 */
	private static Calendar march2026() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(Screens.date(2026, 2, 1));
		return calendar;
	}

	/**
	 * A fuel fill-up at the given meter reading, with no due meter, no job and the bought
	 * quantity.
	 */
	private void fill(int meter, double quantity, double cost, Date date) {
		repository.saveReminder(new Reminder(-1, meter, -1, cost, date, null, car, quantity, true, true));
	}

	@Before
	public void register() throws Exception {
		repository.saveVehicle(new Vehicle(-1, "KA-01-1234", VehicleBrand.Toyota));
		car = repository.getVehicle(1, false);
		repository.saveJob(new Job(-1, "Oil change", MaintenanceType.Regular_Maintenance));
		oilChange = (Job) repository.getJobsByType(MaintenanceType.Regular_Maintenance).get(0);
	}

	private <T extends Activity> T search(int button, Class<T> screen) {
		T search = Screens.fromMenu(R.id.dashboard_button_stat, StatMenuDashboardActivity.class, button, screen);
		((DatePicker) search.findViewById(R.id.monthPicker)).updateDate(2026, 2, 1);
		return search;
	}

	/**
	 * Two oil changes of 45.5 and 80 make 125.5 of service cost in March; the fuel fill of 60
	 * brings the month to 185.5.
	 */
	private void recordMarch() {
		repository.saveReminder(new Reminder(-1, 12000, 15000, 45.5, Screens.date(2026, 2, 14), oilChange, car, -1, false, false));
		repository.saveReminder(new Reminder(-1, 13000, 16000, 80, Screens.date(2026, 2, 20), oilChange, car, -1, false, false));
		fill(10400, 35.5, 60, Screens.date(2026, 2, 10));
	}

	/** The chart's points and its texts: title, Y title, X labels and X title. */
	private String chart(SearchCost search, int radio) {
		((RadioButton) search.findViewById(radio)).setChecked(true);
		// The search opens DisplayCost, whose chart_container holds the chart view as its first
		// child.
		Screens.click(search, R.id.buttonSearch);
		ViewGroup chart = (ViewGroup) ((ViewGroup) Screens.next(search, DisplayCost.class).findViewById(R.id.chart_container)).getChildAt(0);
		StringBuilder shown = new StringBuilder();
		// The points come from the view's private dataset field, read by reflection. Only the Y
		// values of the first series are kept, one per month.
		XYMultipleSeriesDataset dataset = ReflectionHelpers.getField(chart, "dataset");
		for (double[] point : dataset.series.get(0).points) {
			shown.append(point[1]).append(' ');
		}
		// Children by index: 0 is the chart title, 1 the Y axis title, 3 the row of X labels and 4
		// the X axis title. Child 2 is the plot and has no text.
		shown.append("| ").append(((TextView) chart.getChildAt(0)).getText()).append(" | ").append(((TextView) chart.getChildAt(1)).getText()).append(" |");
		ViewGroup labels = (ViewGroup) chart.getChildAt(3);
		for (int i = 0; i < labels.getChildCount(); i++) {
			shown.append(' ').append(((TextView) labels.getChildAt(i)).getText());
		}
		return shown.append(" | ").append(((TextView) chart.getChildAt(4)).getText()).toString();
	}

	@Test
	public void expensesChartShowsTheMonthsAroundTheChosenOneWithOrWithoutFuel() {
		recordMarch();
		SearchCost search = search(R.id.dashboard_button_view_expenses, SearchCost.class);
		String texts = "| Selected Month: 2026 Mar | Amount in Dollar | 2026 Jan 2026 Feb 2026 Mar 2026 Apr 2026 May | Month";
		// Only March has spending, and it sits in the middle of five months, January to May.
		// Leaving fuel out drops the 60 fill-up.
		assertEquals("0.0 0.0 185.5 0.0 0.0 " + texts, chart(search, R.id.radioWithFuelYes));
		assertEquals("0.0 0.0 125.5 0.0 0.0 " + texts, chart(search, R.id.radioWithFuelNo));
	}

	@Test
	public void totalCostCountsOnlyTheMonthAndFuelWhenAsked() throws Exception {
		recordMarch();
		// Records that must not count: a February service of 7, an April fill of 9, and a March
		// service of 1000 on the second vehicle.
		repository.saveReminder(new Reminder(-1, 9000, 12000, 7, Screens.date(2026, 1, 15), oilChange, car, -1, false, false));
		fill(14000, 30, 9, Screens.date(2026, 3, 15));
		repository.saveVehicle(new Vehicle(-1, "KA-09-9", VehicleBrand.Ford));
		repository.saveReminder(new Reminder(-1, 100, 3000, 1000, Screens.date(2026, 2, 15), oilChange, repository.getVehicle(2, false), -1, false, false));

		assertEquals(185.5, repository.getTotalCost(car, march2026(), true), 0);
		assertEquals(125.5, repository.getTotalCost(car, march2026(), false), 0);
		StringBuilder months = new StringBuilder();
		// With 1 as the last argument the list holds three months, February to April, and only
		// March, the chosen month, is marked selected. The other vehicle's 1000 appears nowhere.
		for (Object expense : repository.getExpenses(car, 2, 2026, true, 1)) {
			months.append(((Expense) expense).getAmount()).append(((Expense) expense).isSelected() ? "* " : " ");
		}
		assertEquals("7.0 185.5* 9.0 ", months.toString());
	}

	@Test
	public void fuelConsumptionShowsTheMonthsDistanceFuelCostAndAverages() {
		// Three March fills give distance 1900 - 1000 = 900, quantity 40 + 30 + 35 = 105 and cost
		// 135. The last consumption is the last leg over the fuel bought at its start, 500 / 30 =
		// 16.67. The month average leaves out the final fill's fuel, 900 / (40 + 30) = 12.86. The
		// vehicle average does the same and here covers the same fills.
		fill(1000, 40, 50, Screens.date(2026, 2, 5));
		fill(1400, 30, 40, Screens.date(2026, 2, 15));
		fill(1900, 35, 45, Screens.date(2026, 2, 25));
		SearchFuel search = search(R.id.dashboard_button_view_fuel_consmp, SearchFuel.class);
		Screens.click(search, R.id.buttonSearch);
		DisplayFuelCosumption screen = Screens.next(search, DisplayFuelCosumption.class);
		StringBuilder shown = new StringBuilder();
		for (int id : new int[] { R.id.textViewVehicle, R.id.TxtFuelMonth, R.id.TxtTotDistance, R.id.TxtTotQuantity, R.id.TxtTotCost,
				R.id.TxtLastConsmp, R.id.TxtAvgConsmpMonth, R.id.TxtAvgConsmpVehicle }) {
			shown.append(Screens.text(screen, id)).append('|');
		}
		assertEquals("KA-01-1234|2026 - March|900 km|105.0 L|$. 135.0|16.67 kmpL|12.86 kmpL|12.86 kmpL|", shown.toString());
	}

	@Test
	public void summaryNeedsTwoFillUpsInTheMonthAndAveragesTheVehicleOverAll() {
		// With one March fill there is no leg inside the month, so distance and both consumptions
		// are 0, while quantity and cost still count the fill. The vehicle average spans months:
		// (1000 - 500) over the February fill's 20 gives 25.
		fill(500, 20, 30, Screens.date(2026, 1, 10));
		fill(1000, 40, 50, Screens.date(2026, 2, 5));
		ServiceLog single = repository.getSummary(car, march2026());
		assertEquals("0 0.0 0.0 40.0 50.0", single.getTotalDistance() + " " + single.getLastConsumption() + " " + single.getMonthlyAverageConsumption() + " " + single.getTotalQuantity() + " " + single.getTotalCost());
		assertEquals(500 / 20.0, single.getAverageConsumption(), 0.005);

		// After two more March fills, the vehicle average runs from the February fill to the last
		// one, 1900 - 500 = 1400. It divides by all but the last fill's fuel, 20 + 40 + 30 = 90.
		fill(1400, 30, 40, Screens.date(2026, 2, 15));
		fill(1900, 35, 45, Screens.date(2026, 2, 25));
		ServiceLog month = repository.getSummary(car, march2026());
		assertEquals("900 16.67 12.86 105.0 135.0", month.getTotalDistance() + " " + month.getLastConsumption() + " " + month.getMonthlyAverageConsumption() + " " + month.getTotalQuantity() + " " + month.getTotalCost());
		assertEquals(1400 / 90.0, month.getAverageConsumption(), 0.005);
	}

	@Test
	public void summaryRoundsTheSameWhereTheDecimalSeparatorIsAComma() {
		fill(1000, 40, 50, Screens.date(2026, 2, 5));
		fill(1400, 30, 40, Screens.date(2026, 2, 15));
		fill(1900, 35, 45, Screens.date(2026, 2, 25));
		Locale locale = Locale.getDefault();
		// Under a German default locale the figures must still come out with a dot, 16.67 and not
		// 16,67.
		Locale.setDefault(Locale.GERMANY);
		try {
			ServiceLog month = repository.getSummary(car, march2026());
			assertEquals("16.67 12.86 12.86", month.getLastConsumption() + " " + month.getMonthlyAverageConsumption() + " " + month.getAverageConsumption());
		} finally {
			// The default locale applies to the whole JVM, so it is restored even when the
			// assertion fails.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void aRecordOnTheLastOrFirstDayOfAMonthCountsInThatMonthOnly() {
		// Calendar.getInstance starts from the current time, and set leaves its milliseconds as
		// they are. The two times fall one second either side of midnight, at the month boundary.
		Calendar lastOfFebruary = Calendar.getInstance();
		lastOfFebruary.set(2026, 1, 28, 23, 59, 59);
		Calendar firstOfMarch = Calendar.getInstance();
		firstOfMarch.set(2026, 2, 1, 0, 0, 1);
		fill(1000, 40, 50, lastOfFebruary.getTime());
		fill(1400, 30, 40, firstOfMarch.getTime());
		StringBuilder months = new StringBuilder();
		for (Object expense : repository.getExpenses(car, 2, 2026, true, 1)) {
			months.append(((Expense) expense).getAmount()).append(' ');
		}
		// February gets the 50 fill, March the 40 fill and April nothing. The March summary counts
		// only the 30 bought on the 1st.
		assertEquals("50.0 40.0 0.0 ", months.toString());
		assertEquals(30.0, repository.getSummary(car, march2026()).getTotalQuantity(), 0);
	}

	@Test
	public void statsSearchesPromptForAVehicleAndRefuseAnEmptyList() throws Exception {
		for (Class<? extends Activity> screen : new Class[] { SearchCost.class, SearchFuel.class }) {
			// Each pass first empties every table, so the search screen opens with no vehicle to
			// list.
			repository.deleteAllData();
			Activity search = Screens.open(screen);
			// Opening shows the noVehiclesInDB dialog, and a search with the empty list is refused
			// with a toast.
			assertEquals(Screens.string(R.string.noVehiclesInDB), org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			Screens.click(search, R.id.buttonSearch);
			assertEquals(Screens.string(R.string.failedDetailVehicle), Screens.toastText());
		}
	}
}
