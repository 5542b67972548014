/*
 * Lets the user register a vehicle by number and brand. onCreate fills the brand spinner with
 * VehicleBrand names through a VehicleDropdownAdapter, and onStart creates the VehicleRepository.
 * addVehicle takes the clicked View, reads both inputs, builds a Vehicle with id -1 and saves it,
 * then reports the result in a custom toast with an image. A result other than -1 counts as
 * success and clears the number field. A ValidationException shows its own message resource, and
 * any other exception or a -1 result shows the failure text.
 */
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.ValidationException;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.model.VehicleBrand;
import com.norvelin.vehidroid.util.VehicleDropdownAdapter;

public class AddNewVehicle extends Activity implements AdapterView.OnItemSelectedListener {

	/**
	 * Created in onStart, so addVehicle depends on onStart having run before the first tap.
	 */
	private VehicleRepository database;

	// Vehicle model names for the dropdown
	private String[] vehicleModels = null;

	// EditText and Spinner type definitions
	private EditText vehicleNoEditText;
	private Spinner modelSpinner;

	// Selected vehicle model
	private VehicleBrand selectedModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_new_vehicle);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setHomeButtonEnabled(true);
		}

		// Search for components
		vehicleNoEditText = (EditText) findViewById(R.id.editTextVehicleNo);

		// The spinner items are these plain name strings, and addVehicle maps the selected one
		// back to a brand with VehicleBrand.fromName.
		vehicleModels = VehicleBrand.getNames();

		// Get our custom adapters
		VehicleDropdownAdapter vehicleModelAdapter = new VehicleDropdownAdapter(
				this, R.layout.row_vehicle_dropdown, vehicleModels,
				getLayoutInflater());

		// Find all components
		modelSpinner = (Spinner) findViewById(R.id.spinnerVehicleModel);

		// Assign adapters
		modelSpinner.setAdapter(vehicleModelAdapter);

		modelSpinner.setOnItemSelectedListener(this);
	}

	/**
	 * Selections are not tracked here; addVehicle reads the spinner's current item when it saves.
	 */
	@Override
	public void onItemSelected(AdapterView adapterView, View view,
			int position, long id) {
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

	public void addVehicle(View view) {

		// Inflate the toast
		LayoutInflater inflater = getLayoutInflater();
		// A new toast view is inflated on every call, so each message gets its own image and text
		// views.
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
			// Get the vehicle number
			String vehicleNo = vehicleNoEditText.getText().toString();

			// Get the selectedModel
			selectedModel = VehicleBrand
					.fromName((String) modelSpinner.getSelectedItem());

			// Create a vehicle object to send it to database
			Vehicle vehicle = new Vehicle(-1, vehicleNo, selectedModel);

			// Save
			long result = database.saveVehicle(vehicle);

			// -1 is treated as a failed save; in that case the typed number stays in the field so
			// the user can try again.
			if (result != -1) {

				// Set the image and text values
				image.setImageResource(R.drawable.success_icon);
				text.setText(getString(R.string.newVehicleAddedtext));
				// clear the fields
				vehicleNoEditText.setText(null);
			} else {
				image.setImageResource(R.drawable.error_icon);
				text.setText(getString(R.string.failedVehicleAddedtext));
			}

		} catch (ValidationException validex) {
			image.setImageResource(R.drawable.notify_icon);
			// getCode is used as a string resource id, so each validation failure carries the
			// message to show.
			text.setText(getString(validex.getCode()));
		} catch (Exception ex) {
			// Any other failure falls back to the same text as a -1 save result.
			image.setImageResource(R.drawable.error_icon);
			text.setText(getString(R.string.failedVehicleAddedtext));
		}

		// Set the view on the toast
		toast.setView(layout);

		// Show the toast
		toast.show();

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Open database
		database = new VehicleRepository(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

	}
}
