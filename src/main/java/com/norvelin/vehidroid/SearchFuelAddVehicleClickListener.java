/*
 * Dialog button handler on the fuel search screen that opens AddNewVehicle from that screen,
 * ignoring which button was pressed.
 */
package com.norvelin.vehidroid;

import android.content.DialogInterface;
import android.content.Intent;

class SearchFuelAddVehicleClickListener implements DialogInterface.OnClickListener {
	
	final SearchFuel searchFuelScreen;
	
	SearchFuelAddVehicleClickListener(SearchFuel searchFuelScreen) {
		this.searchFuelScreen = searchFuelScreen;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(searchFuelScreen, AddNewVehicle.class);
		searchFuelScreen.startActivity(intent);
	}
	
}
