/*
 * Saves one regular service entry from the RegularService form and reports the outcome in a custom
 * toast. onClick inflates the toast layout, then asks validateForm for a code. On 0 it parses the
 * current meter, due meter and cost, reads the date picker, job spinner and vehicle spinner into
 * the screen's fields, builds a Reminder and passes it to the screen's database. Non-zero codes 1
 * to 6 each set a warning instead, and the toast is shown on every path.
 */
package com.norvelin.vehidroid;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvelin.vehidroid.model.Job;
import com.norvelin.vehidroid.model.Reminder;

import java.util.Calendar;

class RegularServiceSaveClickListener implements View.OnClickListener {
	
	final RegularService regularServiceScreen;
	
	RegularServiceSaveClickListener(RegularService regularServiceScreen) {
		this.regularServiceScreen = regularServiceScreen;
	}
	
	public void onClick(View v) {
		
		// Define toast view to display
		LayoutInflater inflater = regularServiceScreen.getLayoutInflater();
		// Inflating first lets each branch below set the toast's icon and text before setView.
		View layout = inflater.inflate(R.layout.custom_toast_with_image,
				(ViewGroup) regularServiceScreen
						.findViewById(R.id.custom_toast_with_image_layout_id));
		ImageView image = (ImageView) layout.findViewById(R.id.imageToast);
		TextView text = (TextView) layout.findViewById(R.id.textToast);
		
		// Create the toast
		Toast toast = new Toast(regularServiceScreen.getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		
		// Verify form
		if (regularServiceScreen.validateForm() == 0) {
			// Collecting form data
			regularServiceScreen.currentMeter = Integer
					.parseInt(regularServiceScreen.currentMeterInput.getText().toString());
			// Both meter inputs are parsed as int and the cost as double, all outside the try
			// below, so only saveReminder failures reach the database error toast.
			regularServiceScreen.dueMeter = Integer
					.parseInt(regularServiceScreen.dueMeterInput.getText().toString());
			regularServiceScreen.cost = Double
					.parseDouble(regularServiceScreen.costInput.getText().toString());
			
			// Getting the date picker user's current selection
			regularServiceScreen.day = regularServiceScreen.datePicker.getDayOfMonth();
			// month is zero-based (0 = January), as date.set below takes it.
			regularServiceScreen.month = regularServiceScreen.datePicker.getMonth();
			regularServiceScreen.year = regularServiceScreen.datePicker.getYear();
			
			// Acquiring reference to job topic object
			regularServiceScreen.selectedJob = (Job) regularServiceScreen.jobAdapter
					.getItem(regularServiceScreen.jobSpinner.getSelectedItemPosition());
			
			// Acquiring reference to vehicle object
			regularServiceScreen.selectedVehicle = regularServiceScreen.vehicleSpinnerAdapter
					.getVehicle(regularServiceScreen.vehicleSpinner
							.getSelectedItemPosition());
			
			// Constructing new data instance
			Calendar date = Calendar.getInstance();
			// set replaces only year, month and day; the hour, minute and second from getInstance
			// remain, so the saved date carries the time of the tap.
			date.set(regularServiceScreen.year, regularServiceScreen.month, regularServiceScreen.day);
			// Unlike the fuel form this Reminder gets a Job, taken by casting the job adapter's
			// item at the selected position; quantity, recordId, isFuel and isDone are passed as
			// the screen already holds them, since this form does not set them.
			regularServiceScreen.newDetail = new Reminder(
							regularServiceScreen.recordId,
							regularServiceScreen.currentMeter,
							regularServiceScreen.dueMeter,
							regularServiceScreen.cost, date.getTime(),
							regularServiceScreen.selectedJob,
							regularServiceScreen.selectedVehicle, regularServiceScreen.quantity,
							regularServiceScreen.isFuel, regularServiceScreen.isDone);
			// Saving form data to database
			long rowId = -1;
			// If saveReminder throws, rowId stays -1 and the else branch repeats the error
			// message.
			try {
				rowId = regularServiceScreen.database.saveReminder(regularServiceScreen.newDetail);
			} catch (Exception e) {
				image.setImageResource(R.drawable.error_icon);
				text.setText(regularServiceScreen.getString(R.string.errorOnDb));
			}
			if (rowId != -1) {
				// On success the three number inputs are emptied, while the date, job and vehicle
				// selections stay for the next entry.
				regularServiceScreen.currentMeterInput.setText(null);
				regularServiceScreen.costInput.setText(null);
				regularServiceScreen.dueMeterInput.setText(null);
				image.setImageResource(R.drawable.success_icon);
				text.setText(regularServiceScreen
						.getString(R.string.newDetailAdded));
			} else {
				image.setImageResource(R.drawable.error_icon);
				text.setText(regularServiceScreen.getString(R.string.errorOnDb));
			}
		} else if (regularServiceScreen.validateForm() == 1) {
			// validateForm runs again for each comparison; codes 1 to 4 show the vehicle, job,
			// current reading and cost messages.
			image.setImageResource(R.drawable.notify_icon);
			text.setText(regularServiceScreen
					.getString(R.string.failedDetailVehicle));
		} else if (regularServiceScreen.validateForm() == 2) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(regularServiceScreen
					.getString(R.string.failedDetailJob));
		} else if (regularServiceScreen.validateForm() == 3) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(regularServiceScreen
					.getString(R.string.failedDetailCurrentReading));
		} else if (regularServiceScreen.validateForm() == 4) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(regularServiceScreen
					.getString(R.string.failedDetailCost));
		} else if (regularServiceScreen.validateForm() == 5) {
			// Codes 5 and 6 show failedDetailNextReading and failedDetailComapreMeterReadings; any
			// other non-zero code leaves the inflated layout's own image and text in the toast.
			image.setImageResource(R.drawable.notify_icon);
			text.setText(regularServiceScreen
					.getString(R.string.failedDetailNextReading));
		} else if (regularServiceScreen.validateForm() == 6) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(regularServiceScreen
					.getString(R.string.failedDetailComapreMeterReadings));
		}

		// Display toast
		toast.setView(layout);
		toast.show();
		
	}
	
}
