/*
 * Lists the service records of one vehicle at a given meter reading through ReminderAdapter.
 * onCreate reads the vehicle id and meter from the extras, loads the vehicle and its records, and
 * binds the adapter. onStart shows the vehicle number, plus either the current meter or a no-data
 * message. Clicking a row opens DetailedJob for that record at the same meter reading.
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

public class DisplayDetails extends ListActivity {
	private VehicleRepository db;

	private Vehicle vehicle;
	private int vehicleId;
	private int meter;

	/**
	 * Starts empty, so a failed load still gives the adapter and the size check in onStart a list
	 * to work with.
	 */
	private ArrayList details = new ArrayList();
	private ReminderAdapter adapter;
	private TextView vehicleNoText;
	private TextView meterText;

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

		if(getIntent().hasExtra("vehicle")){
			Bundle extras = getIntent().getExtras();
			vehicleId = extras.getInt("vehicle");
			meter = extras.getInt("meter");
		}
		// This call is outside the try, so only the record fetch below is covered by the error
		// toast.
		vehicle = db.getVehicle(vehicleId, false);
		try {
			// If this throws, details keeps its empty list and the screen shows the no-data
			// message.
			details = db.getServiceRecords(vehicle, meter);
		} catch(Exception e) {
			Toast.makeText(this, getString(R.string.errorOnDb), Toast.LENGTH_SHORT).show();
		}
		adapter = new ReminderAdapter(this, R.layout.row_detail_list, details);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		super.onListItemClick(list, view, position, id);

		Reminder job = (Reminder)list.getItemAtPosition(position);

		Bundle b = new Bundle();
		// These keys are the ones DetailedJob reads. The meter is forwarded so that the record is
		// loaded at the same reading this list used.
		b.putInt("detailObject", job.getId());
		b.putInt("meterReading", meter);

		Intent intent = new Intent(this, DetailedJob.class);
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
		// The current meter is shown only when at least one record loaded.
		if(details.size()>0){
			this.meterText.setText("Current Meter: "+(meter));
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
