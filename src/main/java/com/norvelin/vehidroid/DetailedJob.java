/*
 * Shows one service record for a vehicle. onCreate loads the record once from the repository,
 * using the record id and meter reading passed in the extras, and finds the views. onStart fills
 * them in on every start. Annual maintenance gets a due date one year minus one day after the job
 * date. Regular maintenance gets a due meter reading. Running repairs hide the due row. Status is
 * coloured green, red or orange from the record's done and missed flags.
 */
package com.norvelin.vehidroid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.Reminder;
import com.norvelin.vehidroid.model.VehicleBrand;

import java.util.Calendar;

public class DetailedJob extends Activity {

	private VehicleRepository db;
	private Reminder job;
	private Calendar calendar;
	private String currencySign;
	
	private TextView vehicleText;
	private TextView jobText;
	private TextView doneText;
	private TextView dateText;
	private TextView costText;
	private TextView dueText;
	private TextView dueLabel;
	private TextView statusText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailedjob);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			getActionBar().setHomeButtonEnabled(true);
		}

		db = new VehicleRepository(this);

		Bundle extras = getIntent().getExtras();
		// These keys match the ones DisplayDetails puts when a row is clicked, so the record is
		// read at the same meter reading the list used.
		int reminderObjectId = extras.getInt("detailObject");
		int meterReading = extras.getInt("meterReading");
		// The record is fetched only here, so every later onStart shows it as it was loaded at
		// creation.
		job = db.getServiceRecord(reminderObjectId, meterReading);
		calendar = Calendar.getInstance();
		calendar.setTime(job.getDate());

		SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.sharedPrefName), MODE_PRIVATE);
		// Read once, and put before the cost in onStart as "sign. cost".
		currencySign = sharedPref.getString("currency_sign", null);

		vehicleText = (TextView)findViewById(R.id.textViewVehicle);
		jobText = (TextView)findViewById(R.id.textViewJob);
		doneText = (TextView)findViewById(R.id.textViewDone);
		dateText = (TextView)findViewById(R.id.textViewDate);
		costText = (TextView)findViewById(R.id.textViewCost);
		dueText = (TextView)findViewById(R.id.textViewDue);
		dueLabel = (TextView)findViewById(R.id.TxtDueStr);
		statusText = (TextView)findViewById(R.id.TxtStatus);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean result ;
		// Home goes back to DashboardActivity; FLAG_ACTIVITY_CLEAR_TOP removes any activities
		// stacked above an existing dashboard in the task.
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
		// start again from the job date, the due date below shifts the calendar
		calendar.setTime(job.getDate());
		vehicleText.setText(job.getVehicle().getNumber());
		jobText.setText(job.getJob().getName());
		costText.setText(currencySign+". "+job.getCost());
		doneText.setText(job.getDoneMeter()+"");
		int selectedYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to print 1 to 12; March comes back as 2 and
		// prints as 3.
		int selectedMonth = calendar.get(Calendar.MONTH)+1;
		int selectedDate = calendar.get(Calendar.DAY_OF_MONTH);
		// Fields are not zero-padded, so the fifth of March prints as "year / 3 / 5".
		dateText.setText(selectedYear+" / "+selectedMonth+" / "+selectedDate);

		((ImageView)this.findViewById(R.id.modelLogo)).setImageBitmap(VehicleBrand.loadLogo(this ,job.getVehicle().getBrand().toString()));

		// Types are checked in this order, so an annual or regular job never reaches the
		// running-repair branch, even when isRunningRepair is true.
		if(job.getJob().getType().equals(MaintenanceType.Annual_Maintenance)){
			dueLabel.setText(getString(R.string.duedate));
			// Adding a year and then subtracting a day gives the day before the anniversary: done
			// on 10 June, due 9 June next year; done on 1 March, due on the last day of February.
			calendar.add(Calendar.YEAR, 1);
			calendar.add(Calendar.DATE, -1);
			selectedYear = calendar.get(Calendar.YEAR);
			selectedMonth = calendar.get(Calendar.MONTH)+1;
			selectedDate = calendar.get(Calendar.DAY_OF_MONTH);
			dueText.setText(selectedYear+" / "+selectedMonth+" / "+selectedDate);
			// Done is tested before missed, so a record flagged as both shows as done.
			if(job.isDone()){
				statusText.setText(getString(R.string.done));
				statusText.setTextColor(Color.GREEN);
			}
			else if(job.isMissed()){
				statusText.setText(getString(R.string.missed));
				statusText.setTextColor(Color.RED);
			}
			else{
				statusText.setText(getString(R.string.pending));
				statusText.setTextColor(Color.rgb(255, 165, 0));// ORANGE
			}
		}
		else if(job.getJob().getType().equals(MaintenanceType.Regular_Maintenance)){
			dueLabel.setText(getString(R.string.duemeter));
			dueText.setText(job.getDueMeter()+"");
			if(job.isDone()){
				statusText.setText(getString(R.string.done));
				statusText.setTextColor(Color.GREEN);
			}
			else if(job.isMissed()){
				statusText.setText(getString(R.string.missed));
				statusText.setTextColor(Color.RED);
			}
			else{
				statusText.setText(getString(R.string.pending));
				statusText.setTextColor(Color.rgb(255, 165, 0));// ORANGE
			}
		}
		else if(job.getJob().getType().equals(MaintenanceType.Running_Repairs) || job.isRunningRepair()){
			dueLabel.setText(getString(R.string.duemeter));
			dueText.setText("Not Available");
			// GONE also removes the space the views take, so the text set just above is never
			// seen.
			dueLabel.setVisibility(View.GONE);
			dueText.setVisibility(View.GONE);
			statusText.setText(getString(R.string.done));
			statusText.setTextColor(Color.GREEN);
		}
	}

	/**
	 * Only calls the superclass; nothing is released here.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
