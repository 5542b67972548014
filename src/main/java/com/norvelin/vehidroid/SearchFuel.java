/*
 * Screen for choosing a vehicle and a month and year before a fuel search. onCreate wires the
 * spinner and date picker, hides the picker's day column, and gives the search button a
 * SearchFuelClickListener holding this activity. onStart fills the spinner from the repository
 * each time the screen starts, and when the list is empty it shows a dialog whose only button
 * leads to adding a vehicle.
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
import android.widget.Spinner;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.util.VehicleAdapter;

import java.util.ArrayList;

/**
 * GUI interface for fetching fuel details of a vehicle
 *
 */
public class SearchFuel extends Activity {

	Spinner vehicleSpinner;
	DatePicker datePicker;
	/**
	 * month, year and selectedVehicle are never assigned in this class.
	 */
	int month, year;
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
		setContentView(R.layout.search_fuel);

		// show the home button on the action bar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// getActionBar exists only from Honeycomb on, so older platforms skip this.
			getActionBar().setHomeButtonEnabled(true);
		}

		Button searchButton = (Button) findViewById(R.id.buttonSearch);

		vehicleSpinner = (Spinner) findViewById(R.id.SpinnerVehicle);
		datePicker = (DatePicker) findViewById(R.id.monthPicker);

		// hide the day spinner so only month and year can be picked
		try {
			// Only fields declared by the picker's own runtime class are searched. If mDaySpinner
			// is not among them, or a reflection exception below is swallowed, the day column
			// simply stays visible.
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
		
		searchButton.setOnClickListener(new SearchFuelClickListener(this));
	}

	//	Method to enable Home button
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent homeIntent = new Intent(this, DashboardActivity.class);
			// CLEAR_TOP finishes any screens above an existing dashboard in the task, so home
			// lands back on it.
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/* BEGIN LIFE-CYCLE METHODS */
	@Override
	protected void onStart() {
		super.onStart();
		database = new VehicleRepository(this);		
		// Reloaded on each start, so a vehicle added through the prompt below appears on return.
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
					.setPositiveButton(R.string.oktext, new SearchFuelAddVehicleClickListener(this))
					.show();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	/* END LIFE-CYCLE METHODS */
}
