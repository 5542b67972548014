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
		car = repository.getVehicle(1, false);
		bike = repository.getVehicle(2, false);
		repository.saveJob(new Job(-1, "Oil change", MaintenanceType.Regular_Maintenance));
		repository.saveJob(new Job(-1, "Chain", MaintenanceType.Regular_Maintenance));
		repository.saveJob(new Job(-1, "Insurance", MaintenanceType.Annual_Maintenance));
		oilChange = (Job) repository.getJobsByType(MaintenanceType.Regular_Maintenance).get(0);
		chain = (Job) repository.getJobsByType(MaintenanceType.Regular_Maintenance).get(1);
		insurance = (Job) repository.getJobsByType(MaintenanceType.Annual_Maintenance).get(0);
	}

	private static Date date(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day);
		return calendar.getTime();
	}

	private void save(Vehicle vehicle, Job job, int meter, int due, Date date) {
		repository.saveReminder(new Reminder(-1, meter, due, 10, date, job, vehicle, -1, job == null, false));
	}

	@Test
	public void aNewEntryMarksDoneOnlyEarlierEntriesOfItsVehicleAndJob() {
		save(car, oilChange, 12000, 15000, new Date());
		save(car, oilChange, 20000, 23000, new Date());
		save(car, chain, 11000, 14000, new Date());
		save(bike, oilChange, 9000, 12000, new Date());
		save(car, insurance, 50000, -1, date(2024, 5, 1));
		save(car, null, 14000, -1, new Date());

		// Regular jobs: only entries at or below the new reading; annual jobs: all of them.
		save(car, oilChange, 15000, 18000, new Date());
		save(car, insurance, 40000, -1, date(2025, 5, 1));
		assertEquals("12000|1\n20000|0\n11000|0\n9000|0\n50000|1\n14000|0\n15000|0\n40000|0\n",
				Screens.query("SELECT current_meter, isDone FROM details_table ORDER BY id"));
	}
}
