/*
 * Starts the fuel consumption display for one vehicle and month, or warns when there is no vehicle
 * to pick. With vehicles present, onClick stores the selected vehicle and the picker's month and
 * year on the screen and sends them in a Bundle to DisplayFuelCosumption.
 */
package com.norvelin.vehidroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

class SearchFuelClickListener implements View.OnClickListener {
	
	final SearchFuel searchFuelScreen;
	
	SearchFuelClickListener(SearchFuel searchFuelScreen) {
		this.searchFuelScreen = searchFuelScreen;
	}
	
	public void onClick(View v) {
		
		// An empty vehicle adapter leads to the failedDetailVehicle toast in the else branch
		// instead.
		if (!searchFuelScreen.vehicleSpinnerAdapter.isEmpty()) {
			
			// Getting selected vehicle
			searchFuelScreen.selectedVehicle = searchFuelScreen.vehicleSpinnerAdapter
					.getVehicle(searchFuelScreen.vehicleSpinner
							.getSelectedItemPosition());
			// Getting the date picker user's current selection
			searchFuelScreen.month = searchFuelScreen.datePicker.getMonth();
			// Only month and year are read; month is zero-based, so January arrives as 0.
			searchFuelScreen.year = searchFuelScreen.datePicker.getYear();
			
			Bundle bundle = new Bundle();
			// Same "vehicle", "month" and "year" keys as the cost search, without the fuel flag.
			bundle.putInt("vehicle", searchFuelScreen.selectedVehicle.getId());
			bundle.putInt("month", searchFuelScreen.month);
			bundle.putInt("year", searchFuelScreen.year);
			
			Intent intent = new Intent(searchFuelScreen, DisplayFuelCosumption.class);
			intent.putExtras(bundle);
			searchFuelScreen.startActivity(intent);
			
		}
		
		else {
			// Display a toast error message
			LayoutInflater inflater = searchFuelScreen.getLayoutInflater();
			View layout = inflater.inflate(R.layout.custom_toast_with_image,
					(ViewGroup) searchFuelScreen
							.findViewById(R.id.custom_toast_with_image_layout_id));
			ImageView image = (ImageView) layout.findViewById(R.id.imageToast);
			TextView text = (TextView) layout.findViewById(R.id.textToast);
			// Shown short and centred vertically, like the other warnings.
			Toast toast = new Toast(searchFuelScreen.getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			image.setImageResource(R.drawable.notify_icon);
			text.setText(searchFuelScreen
					.getString(R.string.failedDetailVehicle));
			toast.setView(layout);
			toast.show();
		}
		
	}
	
}
