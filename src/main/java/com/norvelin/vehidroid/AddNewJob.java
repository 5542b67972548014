package com.norvelin.vehidroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Job;
import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.ValidationException;

/**
 * Screen that saves a new job made of a name and a maintenance type.
 */
public class AddNewJob extends Activity implements AdapterView.OnItemSelectedListener {

	// Database adapter
	private VehicleRepository database;

	// Array to hold job types
	private String[] jobTypes = null;

	// EditText to hold job name
	private EditText jobNameEditText;

	// Spinner to hold job types
	private Spinner jobTypeSpinner;

	// Job type object
	private MaintenanceType selectedJobType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_new_job);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setHomeButtonEnabled(true);
		}

		// Initialize those array types
		jobTypes = MaintenanceType.getLabels(this);

		// Initialize the adapters
		ArrayAdapter<String> jobTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, jobTypes);

		// Find the GUI components
		jobNameEditText = (EditText) findViewById(R.id.editTextJobName);
		jobTypeSpinner = (Spinner) findViewById(R.id.spinnerJobType);

		// assign the adapters

		jobTypeSpinner.setAdapter(jobTypeAdapter);

		// selectedJobType is set only by this listener, so addJob sees null until the spinner has
		// reported a selection.
		jobTypeSpinner.setOnItemSelectedListener(this);

		// get the intent and see if it is called from add meter reading screen
		// based on that prefill the job type drop down.
		if (getIntent().hasExtra("jobType")
				&& getIntent().getExtras().containsKey("jobType")) {
			// get the object
			String jobType = getIntent().getExtras().getString("jobType");
			// set the position of the job type drop down.
			jobTypeSpinner.setSelection(jobTypeAdapter.getPosition(jobType));
			
			// consume the extra so the preselection is applied only once
			getIntent().removeExtra("jobType");
		}

	}

	/**
	 * The spinner's display text is mapped back to a type, so the adapter items and
	 * MaintenanceType display names must match.
	 */
	@Override
	public void onItemSelected(AdapterView adapterView, View view,
			int position, long id) {
		// Add the job to the selectedJob object.
		selectedJobType = MaintenanceType.fromLabel(this, (String) jobTypeSpinner.getSelectedItem());

	}

	@Override
	public void onNothingSelected(AdapterView arg0) {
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

	/**
	 * Takes a View so it can be bound as a click handler. Every path ends in one toast: success,
	 * failed insert, validation message or any other exception.
	 */
	public void addJob(View view) {

		// Use this to render the toast
		LayoutInflater inflater = getLayoutInflater();
		// A fresh toast layout is inflated on each call, so earlier icon and text settings never
		// carry over.
		View layout = inflater.inflate(R.layout.custom_toast_with_image,
				(ViewGroup) findViewById(R.id.custom_toast_with_image_layout_id));

		// set a message
		ImageView image = (ImageView) layout.findViewById(R.id.imageToast);
		TextView text = (TextView) layout.findViewById(R.id.textToast);

		// Create toast
		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_SHORT);

		// Get the typed value
		try {
			// Create a new Job type object
			String jobName = jobNameEditText.getText().toString();
			// -1 marks a record not yet stored. saveJob may throw ValidationException,
			// whose message resource becomes the toast text.
			Job newJob = new Job(-1, jobName, selectedJobType);
			// Save the job to database
			long id = database.saveJob(newJob);

			// -1 means the insert failed. The name field is cleared only on success, so a failed
			// entry can be retried.
			if (id != -1) {
				// clear the fields
				jobNameEditText.setText(null);
				// show message
				image.setImageResource(R.drawable.success_icon);
				text.setText(getString(R.string.newJobAddedtext));
			} else {
				image.setImageResource(R.drawable.error_icon);
				text.setText(getString(R.string.failedJobAddedtext));
			}

		} catch (ValidationException validex) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(getString(validex.getCode()));
		} catch (Exception ex) {
			image.setImageResource(R.drawable.error_icon);
			text.setText(getString(R.string.failedJobAddedtext));
		}

		// Set the toast view
		toast.setView(layout);

		toast.show();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The repository is created in onStart, so addJob relies on onStart having run; a new one
		// is made each time the screen becomes visible.
		database = new VehicleRepository(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
