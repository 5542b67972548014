/*
 * Shows the add-entry menu and passes clicks from its four buttons (regular, annual, running time,
 * fuel) to one shared AddMenuClickListener built with this activity. The action bar's home item
 * leads back to the dashboard.
 */
package com.norvelin.vehidroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

public class AddMenuDashboardActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_detail_menu_dashboard);

		// The action bar exists only from API level 11 (Honeycomb), so the home button is enabled
		// only on those platforms.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setHomeButtonEnabled(true);
		}

		View.OnClickListener listener = new AddMenuClickListener(this);
		
		View addRegularMaintainance = findViewById(R.id.dashboard_button_add_regular);
		addRegularMaintainance.setOnClickListener(listener);
		
		View addAnnualMaintainance = findViewById(R.id.dashboard_button_add_annual);
		addAnnualMaintainance.setOnClickListener(listener);
		
		View addRunningTime = findViewById(R.id.dashboard_button_add_running);
		addRunningTime.setOnClickListener(listener);
		
		View addFuelService = findViewById(R.id.dashboard_button_add_fuel);
		addFuelService.setOnClickListener(listener);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			Intent intent = new Intent(this, DashboardActivity.class);
			// If a dashboard is already in the task, CLEAR_TOP closes the activities above it and
			// returns to it rather than stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
