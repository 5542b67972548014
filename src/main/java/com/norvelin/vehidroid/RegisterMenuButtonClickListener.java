/*
 * Routes taps on the register menu to AddNewJob or AddNewVehicle by the tapped view's id, started
 * from the register menu activity; any other id starts nothing.
 */
package com.norvelin.vehidroid;

import android.content.Intent;
import android.view.View;

class RegisterMenuButtonClickListener implements View.OnClickListener {
	
	final RegisterMenuDashboardActivity registerMenuActivity;
	
	RegisterMenuButtonClickListener(
			RegisterMenuDashboardActivity registerMenuActivity) {
		this.registerMenuActivity = registerMenuActivity;
	}
	
	public void onClick(View v) {
		
		// Null means the tapped id had no matching case.
		Intent i = null;
		
		switch (v.getId()) {
		case R.id.dashboard_button_new_job:
			i = new Intent(registerMenuActivity, AddNewJob.class);
			break;
		
		case R.id.dashboard_button_new_vehicle:
			i = new Intent(registerMenuActivity, AddNewVehicle.class);
			break;
		}
		
		if (i != null) {
			registerMenuActivity.startActivity(i);
		}
		
	}
	
}
