/*
 * Settings screen for choosing the currency and fuel unit and for resetting the database. onCreate
 * binds the two spinners and two buttons and builds one reusable custom toast with an image and
 * text, centred vertically. The save and reset work is left to ConfigSaveClickListener and
 * ResetDbClickListener, and each is built with this activity. onStart reloads currencies and fuel
 * units from a new VehicleRepository each time the screen starts, so the spinners show what is
 * stored at that moment.
 */
package com.norvelin.vehidroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.FuelUnit;
import com.norvelin.vehidroid.model.VehicleEntry;
import com.norvelin.vehidroid.util.VehicleEntryAdapter;
import com.norvelin.vehidroid.util.VehicleSummaryAdapter;

import java.util.ArrayList;

public class ConfigurationActivity extends Activity {

	VehicleRepository database;
	Spinner currencySpinner;
	Spinner fuelUnitSpinner;

	// declarations for custom toast
	private LayoutInflater layoutInflater;
	/**
	 * Built once in onCreate and kept in fields, so the same toast view is reused for each message
	 * instead of being inflated again.
	 */
	View toastView;
	ImageView toastImage;
	TextView toastText;
	Toast toast;

	VehicleEntry currency;

	FuelUnit fuelUnit;

	/**
	 * Currencies use a VehicleEntryAdapter and fuel units use a VehicleSummaryAdapter; both draw
	 * their rows with row_vehicle_dropdown.
	 */
	VehicleEntryAdapter currencyAdapter;
	VehicleSummaryAdapter unitAdapter;

	private ArrayList currencies = new ArrayList();
	private ArrayList fuelUnits = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.configuration_view);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setHomeButtonEnabled(true);
		}

		// Define the button
		Button button = (Button) findViewById(R.id.buttonSave);

		// Define the reset button
		Button resetButton = (Button) findViewById(R.id.buttonResetDb);

		// get the spinner instance
		currencySpinner = (Spinner) findViewById(R.id.SpinnerCurrency);

		// Initialize units spinner
		fuelUnitSpinner = (Spinner) findViewById(R.id.SpinnerFuelUnits);

		/**
		 * functionality for custom toasts
		 */
		layoutInflater = getLayoutInflater();

		// Inflate the toast view
		toastView = layoutInflater.inflate(R.layout.custom_toast_with_image,
				(ViewGroup) findViewById(R.id.custom_toast_with_image_layout_id));

		// set a message
		toastImage = (ImageView) toastView.findViewById(R.id.imageToast);
		toastText = (TextView) toastView.findViewById(R.id.textToast);

		// Create toast
		toast = new Toast(getApplicationContext());
		// Centres the toast vertically with no x or y offset.
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);

		// Both listeners get this activity, which is how they reach its spinners, repository and
		// toast fields.
		View.OnClickListener saveClickListener = new ConfigSaveClickListener(this);
		View.OnClickListener resetClickListener = new ResetDbClickListener(this);

		button.setOnClickListener(saveClickListener);
		resetButton.setOnClickListener(resetClickListener);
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

		// get an instance of the database and load the data into spinner
		database = new VehicleRepository(this);

		// Loaded in onStart rather than onCreate, so coming back to the screen reads the stored
		// list again.
		currencies = database.getCurrencies();

		currencyAdapter = new VehicleEntryAdapter(this,
				R.layout.row_vehicle_dropdown, currencies, getLayoutInflater());

		currencySpinner.setAdapter(currencyAdapter);

		// Initialize fuel Units
		fuelUnits = database.getFuelUnits(false);
		// Built again on each start around the newly loaded list, which replaces the spinner's
		// previous adapter.
		unitAdapter = new VehicleSummaryAdapter(this,
				R.layout.row_vehicle_dropdown, fuelUnits, getLayoutInflater());

		fuelUnitSpinner.setAdapter(unitAdapter);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
