/*
 * Tests how the repository marks service records done and missed. Before each test, two vehicles
 * and three jobs are saved and read back so they carry their stored ids. The first test saves
 * records across vehicles, jobs and types and checks which earlier rows a new save marks done. The
 * second builds records whose due meters and dates fall around a year old, then checks which ones
 * getServiceRecords reports missed and in what order it returns them.
 */
package com.norvelin.vehidroid;

import static org.junit.Assert.assertEquals;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Job;
import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.Reminder;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.model.VehicleBrand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RepositoryRulesTest {

	private final VehicleRepository repository = new VehicleRepository(RuntimeEnvironment.getApplication());
	private Vehicle car, bike;
	private Job oilChange, chain, insurance;

	@Before
	public void register() throws Exception {
		repository.saveVehicle(new Vehicle(-1, "KA-01-1234", VehicleBrand.Toyota));
		repository.saveVehicle(new Vehicle(-1, "KA-02-9", VehicleBrand.YAMAHA));
		// The vehicles are read back by the ids their save order gives them, 1 and 2.
		car = repository.getVehicle(1, false);
		bike = repository.getVehicle(2, false);
		repository.saveJob(new Job(-1, "Oil change", MaintenanceType.Regular_Maintenance));
		repository.saveJob(new Job(-1, "Chain", MaintenanceType.Regular_Maintenance));
		repository.saveJob(new Job(-1, "Insurance", MaintenanceType.Annual_Maintenance));
		// The list indexes follow save order within each type, so the first two regular jobs are
		// oil change then chain.
		oilChange = (Job) repository.getJobsByType(MaintenanceType.Regular_Maintenance).get(0);
		chain = (Job) repository.getJobsByType(MaintenanceType.Regular_Maintenance).get(1);
		insurance = (Job) repository.getJobsByType(MaintenanceType.Annual_Maintenance).get(0);
	}

	private void save(Vehicle vehicle, Job job, int meter, int due, Date date) {
		// Every record passes 10 as its fourth argument; the flag after -1 is true only for a
		// record with no job, and the last argument is false.
		repository.saveReminder(new Reminder(-1, meter, due, 10, date, job, vehicle, -1, job == null, false));
	}

	@Test
	public void aNewEntryMarksDoneOnlyEarlierEntriesOfItsVehicleAndJob() {
		save(car, oilChange, 12000, 15000, new Date());
		save(car, oilChange, 20000, 23000, new Date());
		save(car, chain, 11000, 14000, new Date());
		save(bike, oilChange, 9000, 12000, new Date());
		save(car, insurance, 50000, -1, Screens.date(2024, 5, 1));
		save(car, null, 14000, -1, new Date());

		// Regular jobs: only entries at or below the new reading; annual jobs: all of them.
		save(car, oilChange, 15000, 18000, new Date());
		save(car, insurance, 40000, -1, Screens.date(2025, 5, 1));
		// Rows in order: 12000 is done because it is at or below the new 15000 reading, while
		// 20000 stays pending above it. The chain row, the bike's row and the jobless 14000 row
		// stay pending because they belong to another job, vehicle or none. Insurance at 50000 is
		// done despite its higher reading, since annual saves mark every earlier entry. The two
		// new rows are pending.
		assertEquals("12000|1\n20000|0\n11000|0\n9000|0\n50000|1\n14000|0\n15000|0\n40000|0\n",
				Screens.query("SELECT current_meter, isDone FROM details_table ORDER BY id"));
	}

	/**
	 * Lists the car's records in the order getServiceRecords returns them for the odometer, with
	 * "missed" after each flagged one.
	 */
	private String missed(int odometer) {
		StringBuilder result = new StringBuilder();
		for (Object record : repository.getServiceRecords(car, odometer)) {
			result.append(((Reminder) record).getDoneMeter()).append(((Reminder) record).isMissed() ? " missed " : " ");
		}
		return result.toString().trim();
	}

	@Test
	public void recordsAreMissedOnceTheirDueMeterOrAYearIsReachedUnlessDone() throws Exception {
		Calendar thirteenMonthsAgo = Calendar.getInstance();
		thirteenMonthsAgo.add(Calendar.MONTH, -13);
		Calendar elevenMonthsAgo = Calendar.getInstance();
		elevenMonthsAgo.add(Calendar.MONTH, -11);
		repository.saveJob(new Job(-1, "Tax", MaintenanceType.Annual_Maintenance));
		repository.saveJob(new Job(-1, "Permit", MaintenanceType.Annual_Maintenance));
		Job tax = (Job) repository.getJobsByType(MaintenanceType.Annual_Maintenance).get(1);
		Job permit = (Job) repository.getJobsByType(MaintenanceType.Annual_Maintenance).get(2);
		// Saved with the last argument true; the expected strings never show it missed, even
		// though both odometers pass its due meter of 12000.
		repository.saveReminder(new Reminder(-1, 4000, 12000, 10, new Date(), oilChange, car, -1, false, true));
		save(car, insurance, 1000, -1, thirteenMonthsAgo.getTime());
		save(car, oilChange, 2000, 15000, new Date());
		repository.saveReminder(new Reminder(-1, 3000, -1, 10, thirteenMonthsAgo.getTime(), tax, car, -1, false, true));
		save(car, permit, 6000, -1, elevenMonthsAgo.getTime());

		// Missed ones come first, then pending, then done.
		assertEquals("1000 missed 2000 missed 6000 4000 3000", missed(15000));
		// One below the due meter, the 2000 oil change is no longer missed and moves into the
		// pending group.
		assertEquals("1000 missed 2000 6000 4000 3000", missed(14999));
	}
}
