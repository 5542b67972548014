/*
 * Checks rules on the model types and the repository. Saving a vehicle or job with an empty name
 * throws a ValidationException carrying the matching message resource and writes nothing.
 * Maintenance types round-trip through their index and their label, and brand names resolve
 * ignoring case.
 */
package com.norvelin.vehidroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Job;
import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.ValidationException;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.model.VehicleBrand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void repositoryRefusesAnEmptyVehicleNumberOrJobName() {
		VehicleRepository repository = new VehicleRepository(context);
		try {
			repository.saveVehicle(new Vehicle(-1, "", VehicleBrand.Audi));
			fail();
		} catch (ValidationException e) {
			assertEquals(R.string.emptyVehicleNo, e.getCode());
		}
		try {
			repository.saveJob(new Job(-1, "", MaintenanceType.Regular_Maintenance));
			fail();
		} catch (ValidationException e) {
			assertEquals(R.string.emptyJobName, e.getCode());
		}
		// The UNION of both id columns is empty only if neither refused save wrote a row.
		assertEquals("", Screens.query("SELECT id FROM vehicles_table UNION SELECT id FROM jobs_table"));
	}

	@Test
	public void maintenanceTypesMapToTheirIndexAndLabelBothWays() {
		for (MaintenanceType type : MaintenanceType.values()) {
			assertEquals(type, MaintenanceType.fromIndex(MaintenanceType.toIndex(type)));
			// The label is upper-cased, so fromLabel must match regardless of case.
			assertEquals(type, MaintenanceType.fromLabel(context, MaintenanceType.getLabel(context, type).toUpperCase()));
		}
		String[] labels = MaintenanceType.getLabels(context);
		for (int i = 0; i < labels.length; i++) {
			assertEquals(MaintenanceType.fromIndex(i), MaintenanceType.fromLabel(context, labels[i]));
		}
		// Three labels means valid indexes 0 to 2; index 4 and an unknown label both give null.
		assertEquals(3, labels.length);
		assertNull(MaintenanceType.fromIndex(4));
		assertNull(MaintenanceType.fromLabel(context, "Tyres"));
	}

	@Test
	public void brandNamesMatchWholeNamesIgnoringCase() {
		for (String name : VehicleBrand.getNames()) {
			// Each listed name, lower-cased, must resolve back to the constant of exactly that
			// name.
			assertEquals(name, VehicleBrand.fromName(name.toLowerCase()).name());
		}
		assertEquals(VehicleBrand.HONDA, VehicleBrand.fromName("Honda"));
		// A name that is not a listed brand gives null instead of throwing.
		assertNull(VehicleBrand.fromName("Hero"));
	}
}
