/*
 * Saves one running repair entry from the RunningRepairs form and reports the outcome in a custom
 * toast. onClick inflates the toast layout, then asks validateForm for a code. On 0 it parses
 * current meter and cost, reads the date picker, job spinner and vehicle spinner into the screen's
 * fields, builds a Reminder and passes it to the screen's database. Codes 1 to 4 set a warning
 * instead, and the toast is shown on every path.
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

class RunningRepairsSaveClickListener implements View.OnClickListener {
	
	final RunningRepairs runningRepairsScreen;
	
	RunningRepairsSaveClickListener(RunningRepairs runningRepairsScreen) {
		this.runningRepairsScreen = runningRepairsScreen;
	}
	
	public void onClick(View v) {
		
		// Define toast view to display
		LayoutInflater inflater = runningRepairsScreen.getLayoutInflater();
		// Inflated up front so whichever branch runs can fill the same image and text views.
		View layout = inflater.inflate(R.layout.custom_toast_with_image,
				(ViewGroup) runningRepairsScreen
						.findViewById(R.id.custom_toast_with_image_layout_id));
		ImageView image = (ImageView) layout.findViewById(R.id.imageToast);
		TextView text = (TextView) layout.findViewById(R.id.textToast);
		
		// Create the toast
		Toast toast = new Toast(runningRepairsScreen.getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		
		// Verify form
		if (runningRepairsScreen.validateForm() == 0) {
			// Collecting form data
			runningRepairsScreen.currentMeter = Integer
					.parseInt(runningRepairsScreen.currentMeterInput.getText().toString());
			// Parsing is outside the try below, so only saveReminder failures lead to the database
			// error toast.
			runningRepairsScreen.cost = Double
					.parseDouble(runningRepairsScreen.costInput.getText().toString());
			
			// Getting the date picker user's current selection
			runningRepairsScreen.day = runningRepairsScreen.datePicker
					.getDayOfMonth();
			// getMonth is zero-based (0 = January), the form Calendar.set below expects.
			runningRepairsScreen.month = runningRepairsScreen.datePicker.getMonth();
			runningRepairsScreen.year = runningRepairsScreen.datePicker.getYear();
			
			// Acquiring reference to job topic object
			runningRepairsScreen.selectedJob = (Job) runningRepairsScreen.jobAdapter
					.getItem(runningRepairsScreen.jobSpinner.getSelectedItemPosition());
			
			// Acquiring reference to vehicle object
			runningRepairsScreen.selectedVehicle = runningRepairsScreen.vehicleSpinnerAdapter
					.getVehicle(runningRepairsScreen.vehicleSpinner
							.getSelectedItemPosition());
			
			// Constructing new data instance
			Calendar date = Calendar.getInstance();
			// Only the date fields change; the time of day from getInstance stays in the saved
			// date.
			date.set(runningRepairsScreen.year, runningRepairsScreen.month, runningRepairsScreen.day);
			// This form has no due meter input, so dueMeter, like quantity, recordId, isFuel and
			// isDone, is passed as the screen already holds it.
			runningRepairsScreen.newDetail = new Reminder(runningRepairsScreen.recordId,
							runningRepairsScreen.currentMeter, runningRepairsScreen.dueMeter,
							runningRepairsScreen.cost, date.getTime(),
							runningRepairsScreen.selectedJob, runningRepairsScreen.selectedVehicle,
							runningRepairsScreen.quantity, runningRepairsScreen.isFuel,
							runningRepairsScreen.isDone);
			// Saving form data to database
			long rowId = -1;
			// If saveReminder throws, the catch sets the error toast and rowId stays -1, so the
			// else branch below sets the same icon and text again.
			try {
				rowId = runningRepairsScreen.database.saveReminder(runningRepairsScreen.newDetail);
			} catch (Exception e) {
				image.setImageResource(R.drawable.error_icon);
				text.setText(runningRepairsScreen.getString(R.string.errorOnDb));
			}
			if (rowId != -1) {
				// Only the two typed inputs are emptied after a save; the date, job and vehicle
				// selections carry over to the next entry.
				runningRepairsScreen.currentMeterInput.setText(null);
				runningRepairsScreen.costInput.setText(null);
				image.setImageResource(R.drawable.success_icon);
				text.setText(runningRepairsScreen
						.getString(R.string.newDetailAdded));
			} else {
				image.setImageResource(R.drawable.error_icon);
				text.setText(runningRepairsScreen.getString(R.string.errorOnDb));
			}
		} else if (runningRepairsScreen.validateForm() == 1) {
			// validateForm is called again per comparison; codes 1 to 4 show the vehicle, job,
			// current reading and cost messages, and any other non-zero code leaves the layout's
			// own image and text.
			image.setImageResource(R.drawable.notify_icon);
			text.setText(runningRepairsScreen
					.getString(R.string.failedDetailVehicle));
		} else if (runningRepairsScreen.validateForm() == 2) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(runningRepairsScreen
					.getString(R.string.failedDetailJob));
		} else if (runningRepairsScreen.validateForm() == 3) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(runningRepairsScreen
					.getString(R.string.failedDetailCurrentReading));
		} else if (runningRepairsScreen.validateForm() == 4) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(runningRepairsScreen
					.getString(R.string.failedDetailCost));
		}

		// Display toast
		toast.setView(layout);
		toast.show();
		
	}
	
}
