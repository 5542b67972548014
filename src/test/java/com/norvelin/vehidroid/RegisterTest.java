/*
 * Tests the two register screens reached from the dashboard's register menu. The vehicle screen
 * offers 26 brands, each with a logo bitmap; it refuses an empty number and saves the number with
 * the chosen brand name. The job screen offers three types, refuses an empty name and stores the
 * spinner position as job_type. A last test starts the job screen with a jobType extra and checks
 * that the spinner opens on that type.
 */
package com.norvelin.vehidroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;

import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.VehicleBrand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	private static <T extends android.app.Activity> T fromRegisterMenu(int button, Class<T> screen) {
		return Screens.fromMenu(R.id.dashboard_button_register, RegisterMenuDashboardActivity.class, button, screen);
	}

	private static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		// Spinner selection callbacks are posted to the main looper; idling it runs the listener
		// before Add is clicked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newVehicleIsSavedWithItsBrandAndAnEmptyNumberIsRefused() {
		AddNewVehicle screen = fromRegisterMenu(R.id.dashboard_button_new_vehicle, AddNewVehicle.class);
		Spinner brands = (Spinner) screen.findViewById(R.id.spinnerVehicleModel);
		assertEquals(26, brands.getAdapter().getCount());
		for (int i = 0; i < 26; i++) {
			// With no recycled view, getView inflates a fresh row; its logo must hold a bitmap for
			// every brand, and the brand name serves as the failure message.
			ImageView logo = (ImageView) brands.getAdapter().getView(i, null, brands).findViewById(R.id.modelLogo);
			assertNotNull(VehicleBrand.getNames()[i], ((BitmapDrawable) logo.getDrawable()).getBitmap());
		}

		Screens.click(screen, R.id.buttonAdd);
		assertEquals(R.drawable.notify_icon, Screens.toastIcon());
		assertEquals(Screens.string(R.string.emptyVehicleNo), Screens.toastText());
		// The refused save left vehicles_table empty.
		assertEquals("", Screens.query("SELECT * FROM vehicles_table"));

		Screens.type(screen, R.id.editTextVehicleNo, "KA-01-1234");
		// The spinner position used is the brand's index in getNames, so the adapter must list
		// brands in that order.
		select(brands, java.util.Arrays.asList(VehicleBrand.getNames()).indexOf("Toyota"));
		Screens.click(screen, R.id.buttonAdd);
		assertEquals(R.drawable.success_icon, Screens.toastIcon());
		assertEquals(Screens.string(R.string.newVehicleAddedtext), Screens.toastText());
		assertEquals("", Screens.text(screen, R.id.editTextVehicleNo));
		// The model column stores the brand's name as text.
		assertEquals("KA-01-1234|Toyota\n", Screens.query("SELECT vehicle, model FROM vehicles_table"));
	}

	@Test
	public void newJobIsSavedWithTheChosenTypeAndAnEmptyNameIsRefused() {
		AddNewJob screen = fromRegisterMenu(R.id.dashboard_button_new_job, AddNewJob.class);
		Spinner types = (Spinner) screen.findViewById(R.id.spinnerJobType);
		assertEquals(3, types.getAdapter().getCount());
		// Position 2 shows the running-repairs label, following the MaintenanceType index order.
		assertEquals("Running Repairs", types.getAdapter().getItem(2));

		Screens.click(screen, R.id.buttonAdd);
		assertEquals(Screens.string(R.string.emptyJobName), Screens.toastText());
		assertEquals("", Screens.query("SELECT * FROM jobs_table"));

		Screens.type(screen, R.id.editTextJobName, "Oil change");
		select(types, 0);
		Screens.click(screen, R.id.buttonAdd);
		assertEquals(Screens.string(R.string.newJobAddedtext), Screens.toastText());
		assertEquals("", Screens.text(screen, R.id.editTextJobName));
		Screens.type(screen, R.id.editTextJobName, "Insurance");
		select(types, 1);
		Screens.click(screen, R.id.buttonAdd);
		// job_type holds the selected spinner position: 0 for the first job, 1 for the second.
		assertEquals("Oil change|0\nInsurance|1\n", Screens.query("SELECT job_type_name, job_type FROM jobs_table ORDER BY id"));
	}

	@Test
	public void aFormsPromptOpensNewJobOnItsType() {
		// The extra carries the type's label text rather than its index, and the screen must map
		// it back to the spinner position.
		Intent intent = new Intent().putExtra("jobType", Screens.string(R.string.Running_Repairs));
		AddNewJob screen = Robolectric.buildActivity(AddNewJob.class, intent).setup().get();
		assertEquals(MaintenanceType.toIndex(MaintenanceType.Running_Repairs),
				((Spinner) screen.findViewById(R.id.spinnerJobType)).getSelectedItemPosition());
	}
}
