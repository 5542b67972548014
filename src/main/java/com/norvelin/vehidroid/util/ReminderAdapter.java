/*
 * Builds each reminder's list row: the brand logo, a job line, a meter line and a date line, with
 * a status label beside the last two. Fuel entries show their meter reading and cost. Other
 * entries are shown by job type: annual jobs get a due date and status on the date line, and
 * regular jobs get a due meter and status on the meter line.
 */
package com.norvelin.vehidroid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelin.vehidroid.R;
import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.Reminder;
import com.norvelin.vehidroid.model.VehicleBrand;

import java.util.ArrayList;
import java.util.Calendar;

public class ReminderAdapter extends ArrayAdapter {

	/**
	 * The same list that was passed to the superclass. getView reads rows from it by position.
	 */
	private ArrayList reminders;
	private Context context;
	private SharedPreferences preferences;

	public ReminderAdapter(Context context, int textViewResourceId,
			ArrayList remdList) {
		super(context, textViewResourceId, remdList);
		this.reminders = remdList;
		this.context = context;
		preferences = context.getSharedPreferences(context.getResources().getString(R.string.sharedPrefName), Context.MODE_PRIVATE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// Inflates a new row only when there is no recycled row to reuse.
		if (view == null) {
			LayoutInflater viewInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = viewInflater.inflate(R.layout.row_detail_list, parent, false);
		}

		Reminder rem = (Reminder) reminders.get(position);
		// Read for every row, so a unit or currency changed elsewhere appears without rebuilding
		// the adapter. An unset key yields null.
		String unit = preferences.getString("distance_unit_sign", null);
		String currency = preferences.getString("currency_sign", null);

		if (rem != null) {
			TextView topText = (TextView) view.findViewById(R.id.toptext);
			TextView middleText = (TextView) view.findViewById(R.id.meterText);
			TextView middleTextNotf = (TextView) view
					.findViewById(R.id.meterTextNotf);
			TextView bottomText = (TextView) view.findViewById(R.id.datetext);
			TextView bottomTextNotf = (TextView) view
					.findViewById(R.id.dateTextNotf);

			ImageView icon = (ImageView) view.findViewById(R.id.iconDetail);
			// The logo file is chosen from the string form of the vehicle's brand. If no logo
			// loads, the icon gets null and shows nothing.
			icon.setImageBitmap(VehicleBrand.loadLogo(context,
					rem.getVehicle().getBrand().toString()));
			// Fuel rows take their job label from MaintenanceType.Fuel instead of from the job.
			if (rem.isFuel()) {
				topText.setText("Job: "
						+ MaintenanceType.getLabel(context,
								MaintenanceType.Fuel));
				// A reused row may still show a maintenance status.
				middleTextNotf.setText(context.getResources()
						.getString(R.string.nulltext));
				bottomTextNotf.setText(context.getResources()
						.getString(R.string.nulltext));
				middleText.setText("Meter Reading: " + rem.getDoneMeter());
				bottomText.setText(context.getString(R.string.cost) + ": "
						+ currency + ". " + rem.getCost());
			} else {
				// topText shows the job's string form. getJob() must not be null for non-fuel
				// rows, because the type checks below call getType() on it.
				if (topText != null) {
					if (!rem.isFuel())
						topText.setText("Job: " + rem.getJob());
					else
						topText.setText("Job: "
								+ MaintenanceType.getLabel(context,
										MaintenanceType.Fuel));
				}
				if (middleText != null) {
					// The date goes into a Calendar so its fields can be read and the due date
					// shifted without touching the reminder's Date.
					Calendar cal = Calendar.getInstance();
					cal.setTime(rem.getDate());

					// This block of code is for Annual Maintenance reminders
					if (rem.getJob().getType()
							.equals(MaintenanceType.Annual_Maintenance)) {
						// Annual rows reset both status labels, then fill only the one on the date
						// line.
						middleTextNotf.setText(context.getResources()
								.getString(R.string.nulltext));
						bottomTextNotf.setText(context.getResources()
								.getString(R.string.nulltext));
						if (rem.isDone()) {
							// Calendar.MONTH counts from 0, hence the + 1, so March prints as 3.
							bottomText
									.setText("Done Date: "
											+ cal.get(Calendar.YEAR)
											+ " / "
											+ (cal.get(Calendar.MONTH) + 1)
											+ " / "
											+ cal.get(Calendar.DAY_OF_MONTH));
							bottomTextNotf.setText(context.getResources()
									.getString(R.string.done));
							bottomTextNotf.setTextColor(Color.GREEN);
						} else{
							// A missed reminder shows red. Otherwise it is pending and shows
							// orange. Both cases show the same due date.
							if(rem.isMissed())
							{
								// The due date is one year on, less a day. Adding -1 to
								// DAY_OF_MONTH rolls back across months, so a date on the 1st of
								// March becomes the last day of February a year later.
								cal.add(Calendar.YEAR, 1);
								cal.add(Calendar.DAY_OF_MONTH, -1);
								bottomText
								.setText("Due Date: "
										+ cal.get(Calendar.YEAR)
										+ " / "
										+ (cal.get(Calendar.MONTH) + 1)
										+ " / "
										+ cal.get(Calendar.DAY_OF_MONTH));
								bottomTextNotf.setText(context.getResources()
										.getString(R.string.missed));
								bottomTextNotf.setTextColor(Color.RED);
							}
							else
							{
								cal.add(Calendar.YEAR, 1);
								cal.add(Calendar.DAY_OF_MONTH, -1);
								bottomText
								.setText("Due Date: "
										+ cal.get(Calendar.YEAR)
										+ " / "
										+ (cal.get(Calendar.MONTH) + 1)
										+ " / "
										+ cal.get(Calendar.DAY_OF_MONTH));
								bottomTextNotf.setText(context.getResources()
										.getString(R.string.pending));
								bottomTextNotf.setTextColor(Color.rgb(255, 165, 0)); // Orange
							}
						}
					} else {
						// Every non-annual job shows its date as a done date, even when it is not
						// done.
						bottomText.setText("Done Date: "
								+ cal.get(Calendar.YEAR) + " / "
								+ (cal.get(Calendar.MONTH) + 1) + " / "
								+ cal.get(Calendar.DAY_OF_MONTH));
					}

					// This block of code is for Regular Maintenance Reminders
					if (rem.getJob().getType()
							.equals(MaintenanceType.Regular_Maintenance)) {
						// Regular rows reset both labels again and put the meter status in
						// middleTextNotf.
						middleTextNotf.setText(context.getResources()
								.getString(R.string.nulltext));
						bottomTextNotf.setText(context.getResources()
								.getString(R.string.nulltext));
						if (rem.isDone()) {
							middleText.setText("Done Meter: "
									+ rem.getDoneMeter() + " " + unit);
							middleTextNotf.setText(context.getResources()
									.getString(R.string.done));
							middleTextNotf.setTextColor(Color.GREEN);
						} else{
							if(rem.isMissed())
							{
								// Unfinished regular jobs show the due meter instead of the done
								// meter.
								middleText.setText("Due Meter: "
										+ rem.getDueMeter() + " " + unit);
								middleTextNotf.setText(context.getResources()
										.getString(R.string.missed));
								middleTextNotf.setTextColor(Color.RED);
							}
							else
							{
								middleText.setText("Due Meter: "
										+ rem.getDueMeter() + " " + unit);
								middleTextNotf.setText(context.getResources()
										.getString(R.string.pending));
								middleTextNotf.setTextColor(Color.rgb(255, 127, 0)); // Orange
							}
						}
					} else {
						// Rows for other job types always show the done meter.
						middleText.setText("Done Meter: " + rem.getDoneMeter()
								+ " " + unit);
					}

					// This block of code is for Running Repairs Reminders
					if (rem.getJob().getType()
							.equals(MaintenanceType.Running_Repairs)) {
						middleTextNotf.setText(context.getResources()
								.getString(R.string.nulltext));
						bottomTextNotf.setText(context.getResources()
								.getString(R.string.nulltext));
						// Running repairs are always marked done in green, whatever isDone
						// returns.
						middleTextNotf.setText(context.getResources()
								.getString(R.string.done));
						middleTextNotf.setTextColor(Color.GREEN);
					}
				}
			}
		}
		return view;
	}
}
