package com.norvelin.vehidroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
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
 * Screen that records an annual maintenance entry. Lists load in onStart and saving goes through
 * AnnualSaveClickListener.
 */
public class AnnualService extends Activity {

	/**
	 * -1: an annual job is due by date, not at a meter reading
	 */
	int dueMeter = -1;

	/**
	 * Default to -1.0 as an annual job takes no fuel quantity
	 */
	double quantity = -1.0;

	/**
	 * A new annual record is neither done nor a fuel record
	 */
	boolean isDone = false;
	boolean isFuel = false;

	/**
	 * For vehicle dropdown
	 */
	// Use the custom adapter to populate vehicle dropdowns
	VehicleAdapter vehicleAdapter;

	VehicleRepository database;

	/** UI TO HOLD DATA **/
	Spinner vehicleSpinner;
	Spinner jobSpinner;
	EditText currentMeterEditText;
	EditText costEditText;
	DatePicker datePicker;

	/** Attributes to hold data **/

	Vehicle vehicle;

	// -1 until the database gives the record its id
	int recordId = -1;

	// Store the job
	Job job;

	// Day of month picked
	int day;

	/**
	 * The record that Add saves
	 */
	Reminder record;

	/**
	 * Standard adapter for job
	 */
	ArrayAdapter jobAdapter;

	/**
	 * These lists start empty, so validateInput reports 1 before onStart has loaded them. Each
	 * onStart replaces them.
	 */
	private ArrayList vehicles = new ArrayList();
	private ArrayList jobs = new ArrayList();

	/**
	 * Picked month (zero-based) and year, and the parsed cost
	 */
	int month;
	int year;
	double cost;

	/**
	 * Label for cost
	 */
	private TextView costLabel;

	int currentMeter;

	/**
	 * Validation method
	 * 
	 * @return integer as error code
	 */
	public int validateInput() {

		// 1 -> Vehicle validation failed
		// 2 -> Job validation failed
		// 3 -> Meter reading validation failed
		// 4 -> Cost validation failed

		// First check whether there is any vehicles
		if (vehicles.size() == 0) {
			// Checks run in this order and the first failure wins. With no vehicles, 1 is returned
			// even if every other input is empty too.
			return 1;
		} else if (jobs.size() == 0) {
			return 2;
		}

		// Check for the current meter reading: empty or not a whole number fails.
		if (!NumberInput.isWholeNumber(currentMeterEditText)) {
			return 3;
		}

		// Check for the cost
		if (!NumberInput.isNumber(costEditText)) {
			return 4;
		}

		// 0 means every check passed.
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.annual_service);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setHomeButtonEnabled(true);
		}

		// set the main button
		Button button = (Button) findViewById(R.id.buttonAdd);

		// Set the resource to the components from xml
		vehicleSpinner = (Spinner) findViewById(R.id.SpinnerVehicle);
		jobSpinner = (Spinner) findViewById(R.id.spinnerJobs);
		currentMeterEditText = (EditText) findViewById(R.id.editTextCurrentMeter);
		costEditText = (EditText) findViewById(R.id.editTextCost);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		costLabel = (TextView) findViewById(R.id.TextViewCost);

		// Get an instance of shared preferences
		SharedPreferences sharedPref = getSharedPreferences(getResources()
				.getString(R.string.sharedPrefName), MODE_PRIVATE);

		// get the currency sign and apply to the cost value (no sign before one is saved)
		String currencySign = sharedPref.getString("currency_sign", "");

		// append the label
		costLabel.setText(costLabel.getText() + " " + currencySign);

		// The listener holds this activity and reads its fields when Add is pressed.
		View.OnClickListener listener = new AnnualSaveClickListener(this);

		button.setOnClickListener(listener);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			Intent intent = new Intent(this, DashboardActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// initialize the database
		database = new VehicleRepository(this);

		// get the vehicles
		vehicles = database.getVehicles();

		// set the array to vehicle adapter
		vehicleAdapter = new VehicleAdapter(this,
				R.layout.row_vehicle_dropdown, vehicles, getLayoutInflater());

		// Adapters are rebuilt on every onStart, so vehicles or jobs added in another screen
		// appear on return.
		vehicleSpinner.setAdapter(vehicleAdapter);

		// get the annual jobs from the db.
		jobs = database.getJobsByType(MaintenanceType.Annual_Maintenance);

		// set the array to job adapter
		jobAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, jobs);

		jobSpinner.setAdapter(jobAdapter);

		// Vehicles are checked before jobs, so at most one prompt shows. OK goes to the add
		// listener, and Cancel leaves the screen with an empty spinner.
		if (vehicles.size() == 0) {

			// show the prompt
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.errortext))
					.setMessage(getString(R.string.noVehiclesInDB))
					.setIcon(R.drawable.notify_icon)
					.setPositiveButton(R.string.oktext,
							new AnnualAddVehicleListener(this))
					.setNeutralButton(R.string.canceltext, null).show();

		} else if (jobs.size() == 0) {
			// no jobs are available
			// show the prompt
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.errortext))
					.setMessage(getString(R.string.noJobsInDB))
					.setIcon(R.drawable.notify_icon)
					.setPositiveButton(R.string.oktext,
							new AnnualAddJobListener(this))
					.setNeutralButton(R.string.canceltext, null).show();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
