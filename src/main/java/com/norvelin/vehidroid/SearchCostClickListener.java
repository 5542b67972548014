/*
 * Starts the cost display for one vehicle and month, or warns when there is no vehicle to pick.
 * When the vehicle adapter has entries, onClick copies the selected vehicle, the picker's month
 * and year and the fuel radio choice into the screen's fields, then packs them into a Bundle for
 * DisplayCost.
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

class SearchCostClickListener implements View.OnClickListener {
	
	final SearchCost searchCostScreen;
	
	SearchCostClickListener(SearchCost searchCostScreen) {
		this.searchCostScreen = searchCostScreen;
	}
	
	public void onClick(View v) {
		
		// An empty adapter means no vehicle can be selected, so the else branch shows the
		// failedDetailVehicle toast instead of opening DisplayCost.
		if (!searchCostScreen.vehicleSpinnerAdapter.isEmpty()) {
			
			// Getting selected vehicle
			searchCostScreen.selectedVehicle = searchCostScreen.vehicleSpinnerAdapter
					.getVehicle(searchCostScreen.vehicleSpinner
							.getSelectedItemPosition());
			// Getting the date picker user's current selection
			searchCostScreen.month = searchCostScreen.datePicker.getMonth();
			// The picker's day is not read; month stays zero-based as DatePicker gives it, so
			// January is sent as 0.
			searchCostScreen.year = searchCostScreen.datePicker.getYear();
			// Getting the fuel included or not
			switch (searchCostScreen.fuelGroup.getCheckedRadioButtonId()) {
			// With neither radio button checked, withFuel keeps its previous value.
			case R.id.radioWithFuelYes:
				searchCostScreen.withFuel = true;
				break;
			case R.id.radioWithFuelNo:
				searchCostScreen.withFuel = false;
				break;
			}
			
			Bundle bundle = new Bundle();
			// Only the vehicle's id is sent, not the object, under the keys "vehicle", "month",
			// "year" and the lowercase "withfuel".
			bundle.putInt("vehicle", searchCostScreen.selectedVehicle.getId());
			bundle.putInt("month", searchCostScreen.month);
			bundle.putInt("year", searchCostScreen.year);
			bundle.putBoolean("withfuel", searchCostScreen.withFuel);
			
			Intent intent = new Intent(searchCostScreen, DisplayCost.class);
			intent.putExtras(bundle);
			searchCostScreen.startActivity(intent);
			
		}
		
		else {
			// Display a toast error message
			LayoutInflater inflater = searchCostScreen.getLayoutInflater();
			View layout = inflater.inflate(R.layout.custom_toast_with_image,
					(ViewGroup) searchCostScreen
							.findViewById(R.id.custom_toast_with_image_layout_id));
			ImageView image = (ImageView) layout.findViewById(R.id.imageToast);
			TextView text = (TextView) layout.findViewById(R.id.textToast);
			Toast toast = new Toast(searchCostScreen.getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			image.setImageResource(R.drawable.notify_icon);
			text.setText(searchCostScreen
					.getString(R.string.failedDetailVehicle));
			toast.setView(layout);
			toast.show();
		}
		
	}
	
}
