/*
 * Dialog button handler on the running repairs screen that opens AddNewVehicle from that screen;
 * the dialog and which arguments play no part.
 */
package com.norvelin.vehidroid;

import android.content.DialogInterface;
import android.content.Intent;

class RunningRepairsAddVehicleClickListener implements DialogInterface.OnClickListener {
	
	final RunningRepairs runningRepairsScreen;
	
	RunningRepairsAddVehicleClickListener(RunningRepairs runningRepairsScreen) {
		this.runningRepairsScreen = runningRepairsScreen;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(runningRepairsScreen, AddNewVehicle.class);
		runningRepairsScreen.startActivity(intent);
	}
	
}
