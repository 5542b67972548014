/*
 * Screen for choosing a vehicle, a month and year, and a fuel option before a cost search.
 * onCreate wires the views, hides the date picker's day column and gives the search button a
 * SearchCostClickListener holding this activity. onStart reloads the vehicle list from the
 * repository into the spinner on each start, and if the list is empty it offers to go and add a
 * vehicle.
 */
package com.norvelin.vehidroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.util.VehicleAdapter;

import java.util.ArrayList;

/**
 * GUI interface for fetching cost details for a vehicle
 *
 */
public class SearchCost extends Activity {

	Spinner vehicleSpinner;
	DatePicker datePicker;
	RadioGroup fuelGroup;

	int month, year;
	/**
	 * Starts false, and nothing in this class changes it or the month, year and vehicle fields.
	 */
	boolean withFuel = false;

	Vehicle selectedVehicle;

	private VehicleRepository database;

	/* Adapter instances */
	VehicleAdapter vehicleSpinnerAdapter;

	{
		vehicles = new ArrayList();
	}

	private ArrayList vehicles;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_cost);

		// show the home button on the action bar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// getActionBar exists only from Honeycomb on, so older platforms skip the home button.
			getActionBar().setHomeButtonEnabled(true);
		}

		Button searchButton = (Button) findViewById(R.id.buttonSearch);

		vehicleSpinner = (Spinner) findViewById(R.id.SpinnerVehicle);
		datePicker = (DatePicker) findViewById(R.id.monthPicker);
		fuelGroup = (RadioGroup) findViewById(R.id.radioGroupFuel);

		// hide the day spinner so only month and year can be picked
		try {
			// getDeclaredFields lists only the fields of the picker's own runtime class. If none
			// is named mDaySpinner, the loop does nothing and the full date stays visible. The
			// reflection exceptions below are swallowed with the same result.
			java.lang.reflect.Field[] datePickerFields = datePicker.getClass()
					.getDeclaredFields();

			for (java.lang.reflect.Field datePickerField : datePickerFields) {
				if (datePickerField.getName().equals("mDaySpinner")) {
					datePickerField.setAccessible(true);
					Object dayPicker = datePickerField.get(datePicker);
					((View) dayPicker).setVisibility(View.GONE);
				}
			}
		} catch (SecurityException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}

		searchButton.setOnClickListener(new SearchCostClickListener(this));
	}

	//	Method to enable Home button
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// CLEAR_TOP finishes any screens above an existing dashboard in the task, so the user
			// lands back on it.
			Intent homeIntent = new Intent(this, DashboardActivity.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}	

	/* LIFE-CYCLE METHODS */
	@Override
	protected void onStart() {
		super.onStart();
		// Loading here rather than in onCreate means a vehicle added from the prompt below appears
		// when the user comes back.
		database = new VehicleRepository(this);		
		vehicles = database.getVehicles();
		vehicleSpinnerAdapter = new VehicleAdapter(this,
				R.layout.row_vehicle_dropdown, vehicles, getLayoutInflater());
		vehicleSpinner.setAdapter(vehicleSpinnerAdapter);
		if (vehicles.size() == 0) {
			// Ask to create new vehicle if none found
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.errortext))
					.setMessage(getString(R.string.noVehiclesInDB))
					.setIcon(R.drawable.notify_icon)
					.setPositiveButton(R.string.oktext, new SearchCostAddVehicleClickListener(this)).show();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	/* END LIFE-CYCLE METHODS */

}
