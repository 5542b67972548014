/*
 * Shows the fuel summary of one vehicle for one month. onCreate reads the vehicle id, month and
 * year from the extras and points the shared calendar at the first day of that month. It asks the
 * repository for the summary, then reads the unit signs from shared preferences. onStart writes
 * the vehicle number, the month, the totals and three consumption figures, each followed by its
 * unit. It stops early when no summary was loaded.
 */
package com.norvelin.vehidroid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.ServiceLog;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.model.VehicleBrand;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class DisplayFuelCosumption extends Activity {

	private VehicleRepository db;
	private ServiceLog report;
	private Calendar calendar;
	private String currencySign;
	private String distanceUnit;
	private String fuelUnit;
	private String fuelConsmpUnit;

	private TextView vehicleText;
	private TextView monthText;
	private TextView distanceText;
	private TextView quantityText;
	private TextView costText;

	private TextView lastConsmpText;
	private TextView avgMonthText;
	private TextView avgVehicleText;

	/**
	 * Zero-based, as Calendar expects; onStart overwrites it with the month the calendar settled
	 * on.
	 */
	private int month;
	private int year;
	private int vehicleId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_fuel);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			getActionBar().setHomeButtonEnabled(true);
		}

		db = new VehicleRepository(this);

		vehicleText = (TextView)findViewById(R.id.textViewVehicle);
		monthText = (TextView)findViewById(R.id.TxtFuelMonth);
		distanceText = (TextView)findViewById(R.id.TxtTotDistance);
		costText = (TextView)findViewById(R.id.TxtTotCost);
		quantityText = (TextView)findViewById(R.id.TxtTotQuantity);
		lastConsmpText = (TextView)findViewById(R.id.TxtLastConsmp);
		avgMonthText = (TextView)findViewById(R.id.TxtAvgConsmpMonth);
		avgVehicleText = (TextView)findViewById(R.id.TxtAvgConsmpVehicle);

		if(getIntent().hasExtra("vehicle")){
			Bundle extras = getIntent().getExtras();
			vehicleId = extras.getInt("vehicle");
			month = extras.getInt("month");
			year = extras.getInt("year");
		}

		// Any exception from the lookups leaves report null; onStart checks for that and shows
		// nothing.
		try {
			Vehicle vehicle = db.getVehicle(vehicleId, false);
			calendar = Calendar.getInstance();
			// Day 1 of the given month. The time of day stays as when the calendar was created,
			// and the month from the extras is used as a zero-based Calendar month.
			calendar.set(year, month, 1);
			report = db.getSummary(vehicle, calendar);
		} catch(Exception e) {
			Toast.makeText(this, getString(R.string.errorOnDb), Toast.LENGTH_SHORT).show();
		}
		// The signs are read after the load, and onStart appends each one after its figure.
		SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.sharedPrefName), MODE_PRIVATE);
		currencySign = sharedPref.getString("currency_sign", null);
		distanceUnit = sharedPref.getString("distance_unit_sign", null);
		fuelUnit = sharedPref.getString("fuel_unit_sign", null);
		fuelConsmpUnit = sharedPref.getString("fuel_consmp_sign", null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
        boolean result ;
		switch (item.getItemId()) {    
			case android.R.id.home:
				Intent intent = new Intent(this, DashboardActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
                result= true;
                break;
			default:  
				result = super.onOptionsItemSelected(item);
		}
		return result;    
	}

	@Override
	protected void onStart() {
		super.onStart();
		// If loading failed, the error toast is all that shows.
		if(report == null) {
			return;
		}
		// Reading the month back from the calendar picks up its normalisation: month 12 of a year
		// becomes January of the next year, and the label shows that year.
		month = calendar.get(Calendar.MONTH);
		DateFormatSymbols dfs = new DateFormatSymbols();
		// Full month names in the default locale, indexed by the zero-based month.
		String[] months = dfs.getMonths();
		String selectedMonthStr = months[month];
		vehicleText.setText(report.getVehicle().getNumber());
		monthText.setText(""+calendar.get(Calendar.YEAR)+" - "+selectedMonthStr);
		distanceText.setText(report.getTotalDistance()+" "+distanceUnit);
		quantityText.setText(report.getTotalQuantity()+" "+fuelUnit);
		// The currency sign comes first, followed by ". " and the total cost.
		costText.setText(currencySign+". "+report.getTotalCost());
		lastConsmpText.setText(report.getLastConsumption()+" "+fuelConsmpUnit);
		avgMonthText.setText(report.getMonthlyAverageConsumption()+" "+fuelConsmpUnit);
		avgVehicleText.setText(report.getAverageConsumption()+" "+fuelConsmpUnit);

		((ImageView)this.findViewById(R.id.modelLogo)).setImageBitmap(VehicleBrand.loadLogo(this ,report.getVehicle().getBrand().toString()));
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
