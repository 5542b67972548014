package com.norvelin.vehidroid;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.norvelin.vehidroid.model.MaintenanceType;

/**
 * Button click listener for the positive button
 *
 */
class AnnualAddJobListener implements DialogInterface.OnClickListener {

	final AnnualService annualService;

	AnnualAddJobListener(AnnualService annualService) {
		this.annualService = annualService;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Go to AddNewJob activity if the positive button is clicked
		Intent addJobIntent = new Intent(annualService, AddNewJob.class);

		// The label for Annual_Maintenance is passed under the key "jobType", so the new job is
		// created for that type. The key has to match the one AddNewJob reads.
		String jobType = MaintenanceType.getLabel(
				annualService.getApplicationContext(),
				MaintenanceType.Annual_Maintenance);

		Bundle bundle = new Bundle();
		bundle.putString("jobType", jobType);

		addJobIntent.putExtras(bundle);
		annualService.startActivity(addJobIntent);
	}
}
