/*
 * Screen for picking a vehicle and entering a meter reading, with two search buttons. One button
 * gets a SearchDetailsMeterClickListener and the other a SearchDetailsFuelClickListener, each
 * holding this activity so it can read the spinner and the text field. onStart rebuilds the
 * vehicle spinner from the repository on each start, and when no vehicle exists it shows a dialog
 * whose OK leads to adding one.
 */
package com.norvelin.vehidroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.util.VehicleAdapter;

import java.util.ArrayList;

/**
 * GUI interface for fetching details of a vehicle
 *
 */
public class SearchDetails extends Activity {

	Spinner vehicleSpinner;
	EditText currentMeterInput;	

	/**
	 * Never assigned in this class, so it stays 0 here.
	 */
	int currentMeter;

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
		setContentView(R.layout.search_details);
		
		// show the home button on action bar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Skipped before Honeycomb, where getActionBar is not available.
			getActionBar().setHomeButtonEnabled(true);
		}		
		
		Button searchButton = (Button) findViewById(R.id.buttonSearch);
		Button searchFuelButton = (Button) findViewById(R.id.buttonFuel);

		vehicleSpinner = (Spinner) findViewById(R.id.SpinnerVehicle);
		currentMeterInput = (EditText) findViewById(R.id.editTextCurrentMeter);		

		searchButton.setOnClickListener(new SearchDetailsMeterClickListener(this));		
		searchFuelButton.setOnClickListener(new SearchDetailsFuelClickListener(this));
	}
	
	//	Method to enable Home button
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// CLEAR_TOP removes any screens above an existing dashboard in the task, so home
			// returns to it instead of stacking a new one.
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
		database = new VehicleRepository(this);
		// Reloaded on each start, so a vehicle added through the prompt below shows up when the
		// user returns.
		vehicles = database.getVehicles();		
		vehicleSpinnerAdapter = new VehicleAdapter(this, R.layout.row_vehicle_dropdown, vehicles, getLayoutInflater());
		vehicleSpinner.setAdapter(vehicleSpinnerAdapter);
		// The dialog has only an OK button, so dismissing it leaves the empty spinner in place.
		if (vehicles.size() == 0) {
			// Ask to create new vehicle if none found
			new AlertDialog.Builder(this)
			.setTitle(getString(R.string.errortext))
			.setMessage(getString(R.string.noVehiclesInDB))
			.setIcon(R.drawable.notify_icon)
			.setPositiveButton(R.string.oktext, new SearchDetailsAddVehicleClickListener(this)).show();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	/* END LIFE-CYCLE METHODS */	

}
