/*
 * Routes taps on the main dashboard's buttons to their screens: onClick maps the tapped view's id
 * to one target activity, builds an explicit Intent from the dashboard activity, and starts it
 * from that same activity.
 */
package com.norvelin.vehidroid;

import android.content.Intent;
import android.view.View;

class DashboardButtonClickListener implements View.OnClickListener {
	
	final DashboardActivity dashboardActivity;
	
	DashboardButtonClickListener(DashboardActivity dashboardActivity) {
		this.dashboardActivity = dashboardActivity;
	}
	
	public void onClick(View v) {
		
		// Stays null when the id matches no case, which the check below turns into a no-op.
		Intent i = null;
		
		switch (v.getId()) {
		
		case R.id.dashboard_button_add:
			i = new Intent(dashboardActivity, AddMenuDashboardActivity.class);
			break;
		case R.id.dashboard_button_register:
			i = new Intent(dashboardActivity,
					RegisterMenuDashboardActivity.class);
			break;
		case R.id.dashboard_button_view:
			i = new Intent(dashboardActivity, SearchDetails.class);
			break;
		case R.id.dashboard_button_stat:
			i = new Intent(dashboardActivity, StatMenuDashboardActivity.class);
			break;
		case R.id.dashboard_button_configuration:
			i = new Intent(dashboardActivity, ConfigurationActivity.class);
			break;
		case R.id.dashboard_button_help:
			i = new Intent(dashboardActivity, HelpActivity.class);
			break;
		}
		
		if (i != null) {
			dashboardActivity.startActivity(i);
		}
		
	}
	
}
