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

import com.norvelin.vehidroid.util.NumberInput;

/**
 * Searches details of the selected vehicle from an entered meter reading and opens DisplayDetails.
 */
class SearchDetailsMeterClickListener implements View.OnClickListener {
	
	final SearchDetails searchDetailsScreen;
	
	SearchDetailsMeterClickListener(SearchDetails searchDetailsScreen) {
		this.searchDetailsScreen = searchDetailsScreen;
	}
	
	public void onClick(View v) {

		// Only a whole number goes on to Integer.parseInt; an empty field or other text is warned of.
		if (NumberInput.isWholeNumber(searchDetailsScreen.currentMeterInput)) {
			// Getting entered meter value
			searchDetailsScreen.currentMeter = Integer
					.parseInt(searchDetailsScreen.currentMeterInput.getText().toString());
			// Getting selected vehicle
			searchDetailsScreen.selectedVehicle = searchDetailsScreen.vehicleSpinnerAdapter
					.getVehicle(searchDetailsScreen.vehicleSpinner
							.getSelectedItemPosition());
			
			// Sending intent to the display screen indicating that we need a
			// query of data and then they can display
			Bundle bundle = new Bundle();
			// The entered reading is sent under the "meter" key next to the vehicle id.
			bundle.putInt("vehicle", searchDetailsScreen.selectedVehicle.getId());
			bundle.putInt("meter", searchDetailsScreen.currentMeter);

			Intent intent = new Intent(searchDetailsScreen,
					DisplayDetails.class);
			intent.putExtras(bundle);
			searchDetailsScreen.startActivity(intent);
		}

		else {
			// Display a toast error message
			LayoutInflater inflater = searchDetailsScreen.getLayoutInflater();
			View layout = inflater.inflate(R.layout.custom_toast_with_image,
					(ViewGroup) searchDetailsScreen
							.findViewById(R.id.custom_toast_with_image_layout_id));
			ImageView image = (ImageView) layout.findViewById(R.id.imageToast);
			TextView text = (TextView) layout.findViewById(R.id.textToast);
			// Warns with the current-reading message when the meter field holds no whole number.
			Toast toast = new Toast(searchDetailsScreen.getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			image.setImageResource(R.drawable.notify_icon);
			text.setText(searchDetailsScreen
					.getString(R.string.failedDetailCurrentReading));
			toast.setView(layout);
			toast.show();
		}
		
	}
	
}
