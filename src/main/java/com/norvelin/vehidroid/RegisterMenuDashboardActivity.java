/*
 * Menu screen with two buttons, one for a new job and one for a new vehicle. One
 * RegisterMenuButtonClickListener, built with this activity, handles both. The action-bar home
 * button returns to DashboardActivity and clears the activities above it.
 */
package com.norvelin.vehidroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

public class RegisterMenuDashboardActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_menu_dashboard);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			getActionBar().setHomeButtonEnabled(true);
		}
    	
		// A single listener instance serves both buttons, so any per-button behaviour depends on
		// the clicked view it receives.
		RegisterMenuButtonClickListener listener = new RegisterMenuButtonClickListener(this);
		this.findViewById(R.id.dashboard_button_new_job).setOnClickListener(listener);
		this.findViewById(R.id.dashboard_button_new_vehicle).setOnClickListener(listener);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
        boolean result ;
		switch (item.getItemId()) {    
			case android.R.id.home:
				Intent intent = new Intent(this, DashboardActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
                result= true;
                break;
			default:  
				result = super.onOptionsItemSelected(item);
		}
		return result;    
	}
}
