/*
 * Lists the fuel records of one vehicle with the same ReminderAdapter and row layout as the
 * service-record list. onCreate reads the vehicle id from the extras, loads the vehicle and its
 * fuel records, and binds the adapter. onStart shows the vehicle number, and a no-data message
 * when the list is empty. Clicking a row opens DetailedFuel with that record's id and the meter
 * value.
 */
package com.norvelin.vehidroid;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Reminder;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.util.ReminderAdapter;

import java.util.ArrayList;

public class DisplayFuelDetails extends ListActivity {	

	private VehicleRepository db;

	private Vehicle vehicle;
	private int vehicleId;
	private int meter;

	/**
	 * Starts empty, so a failed load still leaves a list for the adapter and the size check in
	 * onStart.
	 */
	private ArrayList details = new ArrayList();
    private ReminderAdapter adapter;
	private TextView vehicleNoText;
	private TextView meterText;
	
	/**
	 * meter is never read from the extras, so getFuelRecords and DetailedFuel always receive 0.
	 */
	public DisplayFuelDetails() {
		meter = 0;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_details);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			getActionBar().setHomeButtonEnabled(true);
		}
		
		db = new VehicleRepository(this);
		this.vehicleNoText = (TextView)this.findViewById(R.id.vehicleNoText);
		this.meterText = (TextView)this.findViewById(R.id.currMeterText);
		
    	// Without a "vehicle" extra, vehicleId stays 0 and that id is looked up.
    	if(getIntent().hasExtra("vehicle")){
    		Bundle extras = getIntent().getExtras();  
        	vehicleId = extras.getInt("vehicle");
        }
    	vehicle = db.getVehicle(vehicleId, false);
		try {
			// If this throws, details keeps its empty list and the toast reports the error.
			details = db.getFuelRecords(vehicle, meter);
		} catch(Exception e) {
			Toast.makeText(this, getString(R.string.errorOnDb), Toast.LENGTH_SHORT).show();
		}
		adapter = new ReminderAdapter(this, R.layout.row_detail_list, details);
		setListAdapter(adapter);
	}
	
	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		super.onListItemClick(list, view, position, id);
		
		// Fuel rows are read back as Reminder objects, the same type the adapter is given.
		Reminder fuelObject = (Reminder)list.getItemAtPosition(position);
		
		Bundle b = new Bundle();
		// Same keys and layout of extras that DetailedJob reads, sent here to DetailedFuel.
		b.putInt("detailObject", fuelObject.getId());
		b.putInt("meterReading", meter);
		
		Intent intent = new Intent(this, DetailedFuel.class);
		intent.putExtras(b);
		startActivity(intent);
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
		this.vehicleNoText.setText("Vehicle No: "+(vehicle.getNumber()));
		// With records present the meter line is hidden; only an empty list shows it, carrying the
		// no-data message.
		if(details.size()>0){
			this.meterText.setVisibility(View.GONE);
		}
		else{
			this.meterText.setText("No data to display");
		}
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}	
}
