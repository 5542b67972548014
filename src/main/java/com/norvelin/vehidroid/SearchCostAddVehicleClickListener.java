/*
 * Dialog button handler on the cost search screen that opens AddNewVehicle from that screen,
 * ignoring which button was pressed.
 */
package com.norvelin.vehidroid;

import android.content.DialogInterface;
import android.content.Intent;

class SearchCostAddVehicleClickListener implements DialogInterface.OnClickListener {
	
	final SearchCost searchCostScreen;
	
	SearchCostAddVehicleClickListener(SearchCost searchCostScreen) {
		this.searchCostScreen = searchCostScreen;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(searchCostScreen, AddNewVehicle.class);
		searchCostScreen.startActivity(intent);
	}
	
}
