package com.norvelin.vehidroid;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import com.norvelin.vehidroid.database.VehicleRepository;

/**
 * Dashboard screen with the main navigation buttons
 */
public class DashboardActivity extends Activity {

	/**
	 * Variable declarations for UI components
	 */
	private Button addButton;
	private Button registerButton;
	private Button viewButton;
	private Button statButton;
	private Button configurationButton;
	private Button helpButton;

	/**
	 * Each creation copies the active currency and fuel unit into shared preferences. Other
	 * screens read their signs from there, so they see the values from the last dashboard
	 * creation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setHomeButtonEnabled(true);
		}
		
		// Get an instance of the database
		VehicleRepository database = new VehicleRepository(this);

		// Initialize the button click listener
		DashboardButtonClickListener buttonListener = new DashboardButtonClickListener(
				this);

		// Reference all the buttons declared
		addButton = (Button) findViewById(R.id.dashboard_button_add);
		registerButton = (Button) findViewById(R.id.dashboard_button_register);
		viewButton = (Button) findViewById(R.id.dashboard_button_view);
		statButton = (Button) findViewById(R.id.dashboard_button_stat);
		configurationButton = (Button) findViewById(R.id.dashboard_button_configuration);
		helpButton = (Button) findViewById(R.id.dashboard_button_help);

		// Set the button click listener
		addButton.setOnClickListener(buttonListener);
		registerButton.setOnClickListener(buttonListener);
		viewButton.setOnClickListener(buttonListener);
		statButton.setOnClickListener(buttonListener);
		configurationButton.setOnClickListener(buttonListener);
		helpButton.setOnClickListener(buttonListener);
		
		// Get the shared preferences
		SharedPreferences sharedPreferences = getSharedPreferences(
				getResources().getString(R.string.sharedPrefName), MODE_PRIVATE);
		
		// Save the active currency to the preferences
		database.saveActiveCurrencyToPreferences(sharedPreferences);
		
		// Save the values for fuel units
		database.saveFuelUnitPreferences(sharedPreferences);

	}

	/**
	 * The vehicle count is rechecked on every onStart, so the buttons follow vehicles added or
	 * removed in other screens.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		VehicleRepository database = new VehicleRepository(this);
		
		int noOfVehicles = database.getVehicles().size();

		// With no vehicles, add, view and stats are disabled. Register, configuration and help
		// stay usable, so a first vehicle can still be added.
		if (noOfVehicles == 0) {
			addButton.setEnabled(false);
			viewButton.setEnabled(false);
			statButton.setEnabled(false);
		} else {
			addButton.setEnabled(true);
			viewButton.setEnabled(true);
			statButton.setEnabled(true);
		}
	}
}
