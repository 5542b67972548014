package com.norvelin.vehidroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvelin.vehidroid.database.VehicleRepository;
import com.norvelin.vehidroid.model.Reminder;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.util.NumberInput;
import com.norvelin.vehidroid.util.VehicleAdapter;

import java.util.ArrayList;

/**
 * Form for entering a fuel fill-up. Saving is handled by FuelDetailSaveClickListener, which is
 * given this activity.
 */
public class FuelDetail extends Activity {

	VehicleRepository db;
	Spinner vehicleSpinner;
	EditText meterEdit;
	EditText costEdit;
	EditText quantityEdit;
	DatePicker datePicker;
	
	private TextView costLabel;
	private TextView quantityLabel;
	
	int meterValue;
	double costValue;
	double quantityValue;
	int dayValue;
	int monthValue;
	int yearValue;
	
	Vehicle vehicle;
	Reminder record;
	
	VehicleAdapter vehicleAdapter;
	/**
	 * A fill-up has no due meter reading and no id until it is saved: both -1. It is saved done
	 * and as a fuel record.
	 */
	int dueMeter = -1;
	boolean isDone = true;
	boolean isFuel = true;
	int recordId = -1;
	
	/**
	 * Starts empty, so validationError reports "no vehicles" until onStart has loaded the list.
	 */
	private ArrayList vehicles = new ArrayList();
	
	/**
	 * Only the first failing check is reported, in the order vehicles, meter, quantity, cost. The
	 * codes do not follow that order, so callers must match on the value. A field fails when it
	 * does not parse as the save listener reads it, which an empty field never does.
	 */
	public int validationError()	{		
		if(vehicles.size()==0){
			return 1;// No Vehicles exist
		}
		else if(!NumberInput.isWholeNumber(meterEdit)){
			return 3;// Not Valid Meter Value
		}
		else if(!NumberInput.isNumber(quantityEdit)){
			return 2;// Not Valid quantity
		}
		else if(!NumberInput.isNumber(costEdit)){
			return 4;// Not Valid cost
		}
		else{
			return 0;// User accepted the entered values
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuel_detail);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			getActionBar().setHomeButtonEnabled(true);
		}
		
		Button buttonSave = (Button)this.findViewById(R.id.buttonAdd);
		vehicleSpinner = (Spinner) findViewById(R.id.SpinnerVehicle);
		meterEdit = (EditText) findViewById(R.id.editTextCurrentMeter);
		costEdit = (EditText) findViewById(R.id.editTextCost);
		quantityEdit = (EditText) findViewById(R.id.editTextQuantity);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		
		costLabel = (TextView)findViewById(R.id.TextViewCost);
		quantityLabel = (TextView)findViewById(R.id.TextViewQuantity);
		
		SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.sharedPrefName), MODE_PRIVATE);
		String currencySign = sharedPref.getString("currency_sign", "");
		String fuelUnitName = sharedPref.getString("fuel_unit_name", "");
		
		// The unit is appended to the label's current text. onCreate runs once per instance, so it
		// is not appended twice on restart.
		costLabel.setText(costLabel.getText()+" "+currencySign);
		quantityLabel.setText(quantityLabel.getText()+" "+fuelUnitName);
		
		buttonSave.setOnClickListener(new FuelDetailSaveClickListener(this));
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
		// database operations  		
    	db = new VehicleRepository(this);
		vehicles = db.getVehicles();
		vehicleAdapter = new VehicleAdapter(this, R.layout.row_vehicle_dropdown, vehicles, getLayoutInflater());
		vehicleSpinner.setAdapter(vehicleAdapter);
		
		// With no vehicles, OK goes on to add a vehicle, and Cancel just closes the dialog.
		if(vehicles.size()==0){
			new AlertDialog.Builder(this)
			.setTitle(getString(R.string.errortext))
			.setMessage(getString(R.string.noVehiclesInDB))   	
			.setIcon(R.drawable.notify_icon)
			.setPositiveButton(R.string.oktext, new FuelDetailAddVehicleClickListener(this))
			.setNeutralButton(R.string.canceltext, null)
			.show();
		}		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
