/*
 * Dialog button handler on the regular service screen that opens AddNewJob, passing along the
 * regular maintenance type.
 */
package com.norvelin.vehidroid;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.norvelin.vehidroid.model.MaintenanceType;

class RegularServiceAddJobClickListener implements DialogInterface.OnClickListener {
	
	final RegularService regularServiceScreen;
	
	RegularServiceAddJobClickListener(RegularService regularServiceScreen) {
		this.regularServiceScreen = regularServiceScreen;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(regularServiceScreen, AddNewJob.class);
		Bundle bundle = new Bundle();
		// The type travels as its label string, built with the application context, under the
		// "jobType" key rather than as the enum constant.
		bundle.putString(
				"jobType",
				MaintenanceType
						.getLabel(
								regularServiceScreen.getApplicationContext(),
								MaintenanceType.Regular_Maintenance));
		intent.putExtras(bundle);
		regularServiceScreen.startActivity(intent);
	}
	
}
