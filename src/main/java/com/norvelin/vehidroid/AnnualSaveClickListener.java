/*
 * Handles the annual-service save button. It asks the activity to validate its form. On a zero
 * result it reads the meter, cost, date and spinner choices into the activity's fields, builds a
 * Reminder from them and from the activity's preset values, and saves it through the activity's
 * database. Each path, whether saved, failed or invalid, reports through one custom toast whose
 * icon and text are chosen by the branch taken.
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

/**
 * Annual service job save button click listener
 *
 */
class AnnualSaveClickListener implements View.OnClickListener {

	/**
	 * The form this listener reads from, and into which it writes the parsed values back.
	 */
	final AnnualService annualService;

	AnnualSaveClickListener(AnnualService annualService) {
		this.annualService = annualService;
	}

	@Override
	public void onClick(View v) {
		// Display toast
		LayoutInflater inflater = annualService.getLayoutInflater();
		// The toast's view comes from a layout holding an icon and a text, which the branches
		// below fill in before it is shown.
		View layout = inflater.inflate(R.layout.custom_toast_with_image,
				(ViewGroup) annualService.findViewById(R.id.custom_toast_with_image_layout_id));

		ImageView image = (ImageView) layout.findViewById(R.id.imageToast);
		TextView text = (TextView) layout.findViewById(R.id.textToast);

		Toast toast = new Toast(annualService.getApplicationContext());

		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);

		// Validate user input
		if (annualService.validateInput() == 0) {

			// validateInput has passed, so both fields parse.
			annualService.currentMeter = Integer.parseInt(annualService.currentMeterEditText.getText()
					.toString());
			annualService.cost = Double.parseDouble(annualService.costEditText.getText().toString());

			// The picked day, month and year.
			annualService.day = annualService.datePicker.getDayOfMonth();
			// DatePicker months run 0 to 11, the same scale Calendar.set expects, so March comes
			// through as 2 and is passed on unchanged.
			annualService.month = annualService.datePicker.getMonth();
			annualService.year = annualService.datePicker.getYear();

			annualService.job = (Job) annualService.jobAdapter.getItem(annualService.jobSpinner
					.getSelectedItemPosition());

			annualService.vehicle = annualService.vehicleAdapter.getVehicle(annualService.vehicleSpinner
					.getSelectedItemPosition());

			// Calendar.getInstance starts at the current moment and set replaces only the date, so
			// the saved time keeps the time of day at which save was pressed.
			Calendar cal = Calendar.getInstance();
			cal.set(annualService.year, annualService.month,
					annualService.day);

			annualService.record = new Reminder(annualService.recordId, annualService.currentMeter, annualService.dueMeter, annualService.cost, cal.getTime(), annualService.job,
					annualService.vehicle, annualService.quantity, annualService.isFuel, annualService.isDone);			

			// Save values
			long status = -1;
			// If saveReminder throws, status stays -1 and the else branch sets the same error
			// message again.
			try {
				status = annualService.database.saveReminder(annualService.record);
			} catch (Exception e) {
				image.setImageResource(R.drawable.error_icon);
				text.setText(annualService.getString(R.string.errorOnDb));
			}

			if (status != -1) {
				// Only the meter and cost fields are cleared on success, so the date and both
				// spinners keep their choices for the next entry.
				annualService.currentMeterEditText.setText(null);
				annualService.costEditText.setText(null);
				image.setImageResource(R.drawable.success_icon);
				text.setText(annualService.getString(R.string.newDetailAdded));
			} else {
				image.setImageResource(R.drawable.error_icon);
				text.setText(annualService.getString(R.string.errorOnDb));
			}
		} else if (annualService.validateInput() == 1) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(annualService.getString(R.string.failedDetailVehicle));

		} else if (annualService.validateInput() == 2) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(annualService.getString(R.string.failedDetailJob));
		} else if (annualService.validateInput() == 3) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(annualService.getString(R.string.failedDetailCurrentReading));
		} else if (annualService.validateInput() == 4) {
			image.setImageResource(R.drawable.notify_icon);
			text.setText(annualService.getString(R.string.failedDetailCost));
		}
		// A code from validateInput outside 0 to 4 leaves the icon and text as inflated, and the
		// toast is still shown.
		toast.setView(layout);
		toast.show();
	}	
}
