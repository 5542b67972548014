/*
 * Opens the fuel detail list for the selected vehicle, or warns when the vehicle adapter is empty.
 * The selected vehicle is stored on the screen and only its id is sent to DisplayFuelDetails.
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

class SearchDetailsFuelClickListener implements View.OnClickListener {
	
	final SearchDetails searchDetailsScreen;
	
	SearchDetailsFuelClickListener(SearchDetails searchDetailsScreen) {
		this.searchDetailsScreen = searchDetailsScreen;
	}
	
	public void onClick(View v) {

		// With no entries in the adapter there is no vehicle to look up, so the else branch shows
		// the failedDetailVehicle toast and starts nothing.
		if (!searchDetailsScreen.vehicleSpinnerAdapter.isEmpty()) {
			// Getting selected vehicle
			searchDetailsScreen.selectedVehicle = searchDetailsScreen.vehicleSpinnerAdapter
					.getVehicle(searchDetailsScreen.vehicleSpinner
							.getSelectedItemPosition());
			
			// Sending intent to the display screen indicating that we need a
			// query of data and then they can display
			Bundle bundle = new Bundle();
			// The id goes under the "vehicle" key, the same key the cost and fuel search handlers
			// use.
			bundle.putInt("vehicle", searchDetailsScreen.selectedVehicle.getId());

			Intent intent = new Intent(searchDetailsScreen,
					DisplayFuelDetails.class);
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
			// The toast reuses the shared custom layout with the notify icon, as the save forms do
			// for their warnings.
			Toast toast = new Toast(searchDetailsScreen.getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			image.setImageResource(R.drawable.notify_icon);
			text.setText(searchDetailsScreen
					.getString(R.string.failedDetailVehicle));
			toast.setView(layout);
			toast.show();
		}

	}
	
}
