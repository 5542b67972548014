package com.norvelin.vehidroid;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Button click listener for the positive button
 *
 */
class AnnualAddVehicleListener implements DialogInterface.OnClickListener {

	final AnnualService annualService;

	AnnualAddVehicleListener(AnnualService annualService) {
		this.annualService = annualService;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Go to AddNewVehicle activity if the positive button is clicked
		Intent addVehicleIntent = new Intent(annualService, AddNewVehicle.class);
		annualService.startActivity(addVehicleIntent);
	}
}
