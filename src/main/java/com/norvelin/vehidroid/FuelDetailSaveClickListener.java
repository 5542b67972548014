/*
 * Saves one fuel entry from the FuelDetail form and reports the outcome in a custom toast. onClick
 * first inflates the toast layout, then asks the screen's validationError for a code. Only code 0
 * parses the text fields, reads the date picker and vehicle spinner, stores everything in the
 * screen's own fields, builds a Reminder and hands it to the screen's db. Every path ends by
 * showing the same toast, whose icon and text were set by the branch taken.
 */
package com.norvelin.vehidroid;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvelin.vehidroid.model.Reminder;

import java.util.Calendar;

class FuelDetailSaveClickListener implements View.OnClickListener {
	
	final FuelDetail fuelDetailScreen;
	
	FuelDetailSaveClickListener(FuelDetail fuelDetailScreen) {
		this.fuelDetailScreen = fuelDetailScreen;
	}
	
	public void onClick(View v) {
		
		// Define toast view to display
		LayoutInflater inflater = fuelDetailScreen.getLayoutInflater();
		// The layout is inflated before validation so every branch below can fill its image and
		// text views.
		View layout = inflater.inflate(R.layout.custom_toast_with_image,
				(ViewGroup) fuelDetailScreen
						.findViewById(R.id.custom_toast_with_image_layout_id));
		ImageView image = (ImageView) layout.findViewById(R.id.imageToast);
		TextView text = (TextView) layout.findViewById(R.id.textToast);
		
		// Create the toast
		Toast toast = new Toast(fuelDetailScreen.getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		
		// Verify form
		if (fuelDetailScreen.validationError() == 0) {
			// Collecting form data
			fuelDetailScreen.meterValue = Integer
					.parseInt(fuelDetailScreen.meterEdit.getText().toString());
			// Parsing sits outside the try below, so only a failing saveReminder turns into the
			// database error toast.
			fuelDetailScreen.costValue = Double
					.parseDouble(fuelDetailScreen.costEdit.getText().toString());
			fuelDetailScreen.quantityValue = Double
					.parseDouble(fuelDetailScreen.quantityEdit.getText().toString());
			
			// Getting the date picker user's current selection
			fuelDetailScreen.dayValue = fuelDetailScreen.datePicker
					.getDayOfMonth();
			// monthValue is zero-based (0 = January), as date.set below takes it.
			fuelDetailScreen.monthValue = fuelDetailScreen.datePicker.getMonth();
			fuelDetailScreen.yearValue = fuelDetailScreen.datePicker.getYear();
			
			// Acquiring reference to vehicle object
			fuelDetailScreen.vehicle = fuelDetailScreen.vehicleAdapter
					.getVehicle(fuelDetailScreen.vehicleSpinner
							.getSelectedItemPosition());
			
			// Constructing new data instance
			Calendar date = Calendar.getInstance();
			// Only year, month and day are replaced; the time of day from getInstance stays, so
			// the saved date carries the clock time of the tap.
			date.set(fuelDetailScreen.yearValue, fuelDetailScreen.monthValue,
					fuelDetailScreen.dayValue);
			// A fuel entry carries no job, hence the null; recordId, dueMeter, isFuel and isDone
			// are passed as the screen already holds them, since this form does not set them.
			fuelDetailScreen.record = new Reminder(
					fuelDetailScreen.recordId,
					fuelDetailScreen.meterValue,
					fuelDetailScreen.dueMeter,
					fuelDetailScreen.costValue, date.getTime(), null,
					fuelDetailScreen.vehicle, fuelDetailScreen.quantityValue, 
					fuelDetailScreen.isFuel,
					fuelDetailScreen.isDone);
			// Saving form data to database
			long rowId = -1;
			// If saveReminder throws, rowId stays -1, so the else branch below shows the same
			// error again.
			try {
				rowId = fuelDetailScreen.db.saveReminder(fuelDetailScreen.record);
			} catch (Exception e) {
				image.setImageResource(R.drawable.error_icon);
				text.setText(fuelDetailScreen.getString(R.string.errorOnDb));
			}
			if (rowId != -1) {
				// After a save the three text inputs are emptied, but the date and vehicle
				// selections stay, so the next entry starts from them.
				fuelDetailScreen.meterEdit.setText(null);
				fuelDetailScreen.costEdit.setText(null);
				fuelDetailScreen.quantityEdit.setText(null);
				image.setImageResource(R.drawable.success_icon);
				text.setText(fuelDetailScreen
						.getString(R.string.newDetailAdded));
			} else {
				image.setImageResource(R.drawable.error_icon);
				text.setText(fuelDetailScreen.getString(R.string.errorOnDb));
			}
		} else if (fuelDetailScreen.validationError() == 1) {
			// Codes 1 to 4 each pick the warning for one field, and validationError is called
			// again for each comparison; any other non-zero code shows the toast with the layout's
			// own image and text.
			image.setImageResource(R.drawable.notify_icon);
			text.setText(fuelDetailScreen
					.getString(R.string.failedDetailVehicle));
		}  else if (fuelDetailScreen.validationError() == 2) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(fuelDetailScreen
					.getString(R.string.failedDetailQuantity));
		} else if (fuelDetailScreen.validationError() == 3) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(fuelDetailScreen
					.getString(R.string.failedDetailCurrentReading));
		} else if (fuelDetailScreen.validationError() == 4) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(fuelDetailScreen
					.getString(R.string.failedDetailCost));
		}

		// Display toast
		toast.setView(layout);
		toast.show();
		
	}
	
}
