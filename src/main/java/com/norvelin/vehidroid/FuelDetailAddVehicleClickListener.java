/*
 * Dialog button handler for the fuel detail screen that opens AddNewVehicle from that screen,
 * whichever button was pressed, since onClick ignores the dialog and which arguments.
 */
package com.norvelin.vehidroid;

import android.content.DialogInterface;
import android.content.Intent;

class FuelDetailAddVehicleClickListener implements DialogInterface.OnClickListener {
	
	final FuelDetail fuelDetailScreen;
	
	FuelDetailAddVehicleClickListener(FuelDetail fuelDetailScreen) {
		this.fuelDetailScreen = fuelDetailScreen;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(fuelDetailScreen, AddNewVehicle.class);
		fuelDetailScreen.startActivity(intent);
	}
	
}
