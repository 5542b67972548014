package com.norvelin.vehidroid;

import android.content.Intent;
import android.view.View;

/**
 * Add menu item selection listener
 *
 */
class AddMenuClickListener implements android.view.View.OnClickListener {

	final AddMenuDashboardActivity activity;

	AddMenuClickListener(AddMenuDashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Maps each dashboard button id to its form activity. An id not listed leaves intent null, so
		// nothing is started.
		switch (v.getId()) {
		case R.id.dashboard_button_add_regular:
			intent = new Intent(activity, RegularService.class);
			break;
		case R.id.dashboard_button_add_running:
			intent = new Intent(activity, RunningRepairs.class);
			break;
		case R.id.dashboard_button_add_annual:
			intent = new Intent(activity, AnnualService.class);
			break;
		case R.id.dashboard_button_add_fuel:
			intent = new Intent(activity, FuelDetail.class);
			break;
		}

		if(intent != null) {
			activity.startActivity(intent);	
		}
	}
}
