/*
 * Dialog button handler on the running repairs screen that opens AddNewJob, handing over the
 * running repairs type.
 */
package com.norvelin.vehidroid;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.norvelin.vehidroid.model.MaintenanceType;

class RunningRepairsAddJobClickListener implements DialogInterface.OnClickListener {
	
	final RunningRepairs runningRepairsScreen;
	
	RunningRepairsAddJobClickListener(RunningRepairs runningRepairsScreen) {
		this.runningRepairsScreen = runningRepairsScreen;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(runningRepairsScreen, AddNewJob.class);
		Bundle bundle = new Bundle();
		// Only the label string from getLabel, made with the application context, is sent, under
		// the same "jobType" key the regular service handler uses.
		bundle.putString("jobType",
				MaintenanceType.getLabel(runningRepairsScreen
						.getApplicationContext(), MaintenanceType.Running_Repairs));
		intent.putExtras(bundle);
		runningRepairsScreen.startActivity(intent);
	}
	
}
