package com.norvelin.vehidroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Job;
import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.Reminder;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.util.NumberInput;
import com.norvelin.vehidroid.util.VehicleAdapter;

import java.util.ArrayList;

/**
 * Form for recording a regular-maintenance job against a vehicle. Saving is handled by
 * RegularServiceSaveClickListener.
 */
public class RegularService extends Activity {
	int year;
	int currentMeter;
	double cost;
	int dueMeter;
	boolean isDone;
	boolean isFuel;
	double quantity;
	int day;
	int month;

	int recordId;

	Spinner vehicleSpinner;
	Spinner jobSpinner;
	EditText currentMeterInput;
	EditText dueMeterInput;
	EditText costInput;
	DatePicker datePicker;

	private TextView costLabel;

	// Instances
	VehicleRepository database;

	Job selectedJob;
	Vehicle selectedVehicle;
	Reminder newDetail;

	ArrayAdapter jobAdapter;
	VehicleAdapter vehicleSpinnerAdapter;

	{
		// Setting initial values
		quantity = -1;
		recordId = -1;
		isDone = false;
		isFuel = false;
	}

	{
		// Start with empty lists so vehicles and jobs are never null before onStart replaces them
		// with database results.
		vehicles = new ArrayList();
		jobs = new ArrayList();
	}

	private ArrayList vehicles;
	private ArrayList jobs;
	
	/**
	 * Returns the first failing check: 1 no vehicles, 2 no jobs, 3 current reading empty or not a
	 * whole number, 5 the same for the due reading, 6 current reading not below due reading, 4 cost
	 * empty or not a number, 0 valid. Cost is checked last, so a form with an empty cost and an
	 * empty due reading reports 5.
	 */
	public int validateForm() {
		if(vehicles.size() == 0) {
			return 1;
		}
		if(jobs.size() == 0) {
			return 2;
		}
		if(!NumberInput.isWholeNumber(currentMeterInput)) {
			return 3;
		}
		if(!NumberInput.isWholeNumber(dueMeterInput)) {
			return 5;
		}
		// Both fields are known to be whole numbers here. For example, current 12000 and due 12000
		// gives 6.
		if(Integer.parseInt(currentMeterInput.getText().toString()) >= Integer.parseInt(dueMeterInput.getText().toString())) {
			return 6;
		}
		if(!NumberInput.isNumber(costInput)) {
			return 4;
		}
		
		return 0;
	}	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regular_service);

		// show the home button on the action bar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setHomeButtonEnabled(true);
		}

		Button addButton = (Button) findViewById(R.id.buttonAdd);

		vehicleSpinner = (Spinner) findViewById(R.id.SpinnerVehicle);
		jobSpinner = (Spinner) findViewById(R.id.spinnerJobs);

		currentMeterInput = (EditText) findViewById(R.id.editTextCurrentMeter);
		dueMeterInput = (EditText) findViewById(R.id.editTextDueMeter);
		costInput = (EditText) findViewById(R.id.editTextCost);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		costLabel = (TextView) findViewById(R.id.TextViewCost);

		SharedPreferences sharedPref = this.getSharedPreferences(this.getResources()
				.getString(R.string.sharedPrefName), Context.MODE_PRIVATE);

		// getString returns "" when no currency has been saved, and the label then gets no sign.
		String currencyMode = sharedPref.getString("currency_sign", "");
		costLabel.setText(costLabel.getText() + " " + currencyMode);

		addButton.setOnClickListener(new RegularServiceSaveClickListener(this));
	}

	// Method to home button
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent homeIntent = new Intent(this, DashboardActivity.class);
			// CLEAR_TOP reuses an existing dashboard and finishes the activities above it instead
			// of stacking a new copy.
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
		// Reloaded on every start so that vehicles or jobs added in the screens opened by the
		// dialogs below appear on return.
		database = new VehicleRepository(this);
		vehicles = database.getVehicles();
		vehicleSpinnerAdapter = new VehicleAdapter(this,
				R.layout.row_vehicle_dropdown, vehicles, getLayoutInflater());
		vehicleSpinner.setAdapter(vehicleSpinnerAdapter);

		jobs = database.getJobsByType(MaintenanceType.Regular_Maintenance);

		jobAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,	jobs);
		jobSpinner.setAdapter(jobAdapter);

		// Vehicles are checked first, so at most one dialog shows and the job prompt appears only
		// once a vehicle exists. The cancel button has no listener and only dismisses.
		if (vehicles.size() == 0) {
			// Ask to create new vehicle if none found
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.errortext))
					.setMessage(getString(R.string.noVehiclesInDB))
					.setIcon(R.drawable.notify_icon)
					.setPositiveButton(R.string.oktext, new RegularServiceAddVehicleClickListener(this))
					.setNeutralButton(R.string.canceltext, null).show();
		} else if (jobs.size() == 0) {
			// Ask to create new job if none found
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.errortext))
					.setMessage(getString(R.string.noJobsInDB))
					.setIcon(R.drawable.notify_icon)
					.setPositiveButton(R.string.oktext, new RegularServiceAddJobClickListener(this))
					.setNeutralButton(R.string.canceltext, null).show();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}	
	/* END LIFE-CYCLE METHODS */
}
