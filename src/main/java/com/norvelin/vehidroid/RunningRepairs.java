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
 * Form for recording a running-repair job against a vehicle. Saving is handled by
 * RunningRepairsSaveClickListener.
 */
public class RunningRepairs extends Activity {
	int dueMeter;
	int currentMeter;
	double cost;
	double quantity;
	boolean isDone;
	int day;
	int month;
	int year;

	boolean isFuel;

	int recordId;

	Spinner vehicleSpinner;
	Spinner jobSpinner;
	EditText currentMeterInput;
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
		dueMeter = -1;
		quantity = -1;
		recordId = -1;
		isDone = true;
		isFuel = false;
	}

	{
		// Start with empty lists so vehicles and jobs are never null before onStart replaces them.
		vehicles = new ArrayList();
		jobs = new ArrayList();
	}

	private ArrayList vehicles;
	private ArrayList jobs;
	
	/**
	 * Returns the first failing check: 1 no vehicles, 2 no jobs, 3 current reading empty or not a
	 * whole number, 4 cost empty or not a number, 0 valid. Unlike the regular-service form, there is
	 * no due reading to compare.
	 */
	public int validateForm() {
		if (vehicles.size() == 0) {
			return 1;
		}
		if (jobs.size() == 0) {
			return 2;
		}
		if (!NumberInput.isWholeNumber(currentMeterInput)) {
			return 3;
		}
		if (!NumberInput.isNumber(costInput)) {
			return 4;
		}

		return 0;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.running_repairs);

		// show the home button on the action bar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setHomeButtonEnabled(true);
		}

		Button addButton = (Button) findViewById(R.id.buttonAdd);

		vehicleSpinner = (Spinner) findViewById(R.id.SpinnerVehicle);
		jobSpinner = (Spinner) findViewById(R.id.spinnerJobs);

		currentMeterInput = (EditText) findViewById(R.id.editTextCurrentMeter);
		costInput = (EditText) findViewById(R.id.editTextCost);
		datePicker = (DatePicker) findViewById(R.id.datePicker1);
		costLabel = (TextView) findViewById(R.id.TextViewCost);

		SharedPreferences sharedPref = this.getSharedPreferences(this.getResources()
				.getString(R.string.sharedPrefName), Context.MODE_PRIVATE);

		// getString returns "" when no currency has been saved, and the label then gets no sign.
		String currencyMode = sharedPref.getString("currency_sign", "");
		costLabel.setText(costLabel.getText() + " " + currencyMode);

		addButton.setOnClickListener(new RunningRepairsSaveClickListener(this));
	}

	// Method to home button
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent homeIntent = new Intent(this, DashboardActivity.class);
				// CLEAR_TOP returns to the existing dashboard and finishes the activities above
				// it.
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
		// Reloaded on every start so that items added through the dialogs below show up on return.
		database = new VehicleRepository(this);
		vehicles = database.getVehicles();		
		vehicleSpinnerAdapter = new VehicleAdapter(this, R.layout.row_vehicle_dropdown, vehicles, getLayoutInflater());
		vehicleSpinner.setAdapter(vehicleSpinnerAdapter);

		// Only jobs of type Running_Repairs are offered in the job spinner.
		jobs = database.getJobsByType(MaintenanceType.Running_Repairs);
		
		jobAdapter = new ArrayAdapter(this,	android.R.layout.simple_spinner_item, jobs);
		jobSpinner.setAdapter(jobAdapter);

		// Vehicles are checked first, so at most one dialog shows. The cancel button only
		// dismisses.
		if (vehicles.size() == 0) {
			// Ask to create new vehicle if none found
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.errortext))
					.setMessage(getString(R.string.noVehiclesInDB))
					.setIcon(R.drawable.notify_icon)
					.setPositiveButton(R.string.oktext, new RunningRepairsAddVehicleClickListener(this))
					.setNeutralButton(R.string.canceltext, null).show();
		} else if (jobs.size() == 0) {
			// Ask to create new job if none found
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.errortext))
					.setMessage(getString(R.string.noJobsInDB))
					.setIcon(R.drawable.notify_icon)
					.setPositiveButton(R.string.oktext, new RunningRepairsAddJobClickListener(this))
					.setNeutralButton(R.string.canceltext, null).show();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	/* END LIFE-CYCLE METHODS */
}
