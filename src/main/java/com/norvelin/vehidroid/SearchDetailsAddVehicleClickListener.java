/*
 * Dialog button handler on the details search screen that opens AddNewVehicle from that screen;
 * the dialog and which arguments play no part.
 */
package com.norvelin.vehidroid;

import android.content.DialogInterface;
import android.content.Intent;

class SearchDetailsAddVehicleClickListener implements DialogInterface.OnClickListener {
	
	final SearchDetails searchDetailsScreen;
	
	SearchDetailsAddVehicleClickListener(SearchDetails searchDetailsScreen) {
		this.searchDetailsScreen = searchDetailsScreen;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(searchDetailsScreen, AddNewVehicle.class);
		searchDetailsScreen.startActivity(intent);
	}
	
}
