/*
 * Dialog button handler on the regular service screen that opens AddNewVehicle from that screen;
 * the dialog and which arguments play no part.
 */
package com.norvelin.vehidroid;

import android.content.DialogInterface;
import android.content.Intent;

class RegularServiceAddVehicleClickListener implements DialogInterface.OnClickListener {
	
	final RegularService regularServiceScreen;
	
	RegularServiceAddVehicleClickListener(RegularService regularServiceScreen) {
		this.regularServiceScreen = regularServiceScreen;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(regularServiceScreen, AddNewVehicle.class);
		regularServiceScreen.startActivity(intent);
	}
	
}
