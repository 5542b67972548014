/*
 * Routes taps on the statistics menu by view id: the expenses button opens SearchCost and the fuel
 * consumption button opens SearchFuel, both started from the menu activity; any other id starts
 * nothing.
 */
package com.norvelin.vehidroid;

import android.content.Intent;
import android.view.View;

class StatMenuButtonClickListener implements View.OnClickListener {
	
	final StatMenuDashboardActivity statMenuActivity;
	
	StatMenuButtonClickListener(StatMenuDashboardActivity statMenuActivity) {
		this.statMenuActivity = statMenuActivity;
	}
	
	public void onClick(View v) {
		
		Intent i = null;
		
		switch (v.getId()) {
		case R.id.dashboard_button_view_expenses:
			i = new Intent(statMenuActivity, SearchCost.class);
			break;
		
		case R.id.dashboard_button_view_fuel_consmp:
			i = new Intent(statMenuActivity, SearchFuel.class);
			break;
		}
		
		if (i != null) {
			statMenuActivity.startActivity(i);
		}
		
	}
	
}
