/*
 * Shows one fuel record read-only. onCreate reads a service id and meter reading from the intent
 * extras and loads the matching Reminder with VehicleRepository.getServiceRecord. It copies the
 * record's date into a Calendar and reads the currency and fuel unit signs from shared
 * preferences. onStart then writes the vehicle number, job label, cost, meter reading, date,
 * quantity and brand logo into the views. The record is loaded once per creation, but the text is
 * written again on every start.
 */
package com.norvelin.vehidroid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.Reminder;
import com.norvelin.vehidroid.model.VehicleBrand;

import java.util.Calendar;

public class DetailedFuel extends Activity {

	private VehicleRepository database;

	// Attribute to hold fuel record
	private Reminder fuelRecord;

	// object to hold date
	private Calendar date;

	/**
	 * Declare UI components
	 */
	private TextView vehicleText;
	private TextView jobText;
	private TextView doneText;
	private TextView dateText;
	private TextView costText;
	private TextView quantityText;

	// Declare String for currency sign and fuel unit sign
	private String currencySign;
	private String fuelUnitSign;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailedfuel);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setHomeButtonEnabled(true);
		}

		database = new VehicleRepository(this);

		Bundle extras = getIntent().getExtras();
		// getExtras returns null when the intent has no extras, and a missing int key reads as 0.
		int serviceID = extras.getInt("detailObject");
		int meterReading = extras.getInt("meterReading");

		// The record is found by service id together with meter reading. Its date must be
		// non-null, because Calendar.setTime rejects null.
		fuelRecord = database.getServiceRecord(serviceID, meterReading);

		// construct the Calendar object
		date = Calendar.getInstance();
		date.setTime(fuelRecord.getDate());

		// Get an instance of shared preferences
		SharedPreferences sharedPref = getSharedPreferences(getResources()
				.getString(R.string.sharedPrefName), MODE_PRIVATE);

		// get the currency sign and apply to the cost value
		currencySign = sharedPref.getString("currency_sign", null);

		// get the fuel unit sign
		fuelUnitSign = sharedPref.getString("fuel_unit_sign", null);

		vehicleText = (TextView) findViewById(R.id.textViewVehicle);
		jobText = (TextView) findViewById(R.id.textViewJob);
		doneText = (TextView) findViewById(R.id.textViewDone);
		dateText = (TextView) findViewById(R.id.textViewDate);
		costText = (TextView) findViewById(R.id.textViewCost);
		quantityText = (TextView) findViewById(R.id.textViewQuantity);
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

		vehicleText.setText(fuelRecord.getVehicle().getNumber());
		jobText.setText(MaintenanceType
				.getLabel(this, MaintenanceType.Fuel));

		// Joins the sign and amount with a dot and a space; for example, sign "$" and cost 45.5
		// give "$. 45.5".
		costText.setText(currencySign + ". " + fuelRecord.getCost());
		// Appending "" turns the int into text; setText given a bare int would treat it as a
		// string resource id.
		doneText.setText(fuelRecord.getDoneMeter() + "");

		// Calendar.MONTH counts from zero, so 1 is added; a MONTH value of 2 is shown as 3.
		dateText.setText((date.get(Calendar.YEAR)) + " / "
				+ (date.get(Calendar.MONTH) + 1) + " / "
				+ date.get(Calendar.DATE));

		// Append fuel quantity
		quantityText.setText(fuelRecord.getQuantity() + " " + fuelUnitSign);

		ImageView icon = (ImageView) findViewById(R.id.modelLogo);

		// The brand's toString value is the name used to load the logo bitmap.
		Bitmap bitmap = VehicleBrand.loadLogo(this, fuelRecord.getVehicle().getBrand()
				.toString());

		// set the bitmap
		icon.setImageBitmap(bitmap);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
