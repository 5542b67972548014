/*
 * Statistics dashboard. After the layout is set, one StatMenuButtonClickListener instance holding
 * this activity is attached to both the expenses and the fuel-consumption buttons, so that
 * listener alone decides what each button opens. The action-bar home item, enabled only from
 * Honeycomb on, returns to DashboardActivity with CLEAR_TOP, which finishes any screens above an
 * existing dashboard.
 */
package com.norvelin.vehidroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Statistics Menu main dashboard screen
 *
 */
public class StatMenuDashboardActivity extends Activity {	

	/** Build UI for the statistics-menu dashboard */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.view_stat_menu_dashboard);

	// show the home button on the action bar
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		getActionBar().setHomeButtonEnabled(true);
	}
	
	StatMenuButtonClickListener listener = new StatMenuButtonClickListener(this);
	findViewById(R.id.dashboard_button_view_expenses).setOnClickListener(listener);
	findViewById(R.id.dashboard_button_view_fuel_consmp).setOnClickListener(listener);	
	}
	
	// Method to home button
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent homeIntent = new Intent(this, DashboardActivity.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}		
	}		
}
