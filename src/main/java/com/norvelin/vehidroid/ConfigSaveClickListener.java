/*
 * Saves the configuration screen's currency and fuel-unit choices. The selected spinner positions
 * are resolved through the activity's adapters and stored on the activity. The activity's database
 * helper then writes them, together with the app's private shared preferences, whose name comes
 * from a string resource. The helper's boolean result picks a success or error icon and text for
 * the activity's own prebuilt toast.
 */
package com.norvelin.vehidroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Configuration save button listener
 *
 */
class ConfigSaveClickListener implements View.OnClickListener {

	final ConfigurationActivity configActivity;

	ConfigSaveClickListener(ConfigurationActivity configActivity) {
		this.configActivity = configActivity;
	}

	@Override
	public void onClick(View v) {
		configActivity.currency = configActivity.currencyAdapter.getEntry(configActivity.currencySpinner
				.getSelectedItemPosition());
		configActivity.fuelUnit = configActivity.unitAdapter.getFuelUnit(configActivity.fuelUnitSpinner
				.getSelectedItemPosition());

		SharedPreferences sharedPref = configActivity
				.getSharedPreferences(
						configActivity.getResources().getString(R.string.sharedPrefName),
						Context.MODE_PRIVATE);

		if (configActivity.database.saveActiveSettings(sharedPref, configActivity.currency,
				configActivity.fuelUnit)) {
			configActivity.toastImage.setImageResource(R.drawable.success_icon);
			configActivity.toastText.setText(configActivity.getString(R.string.saveConfiguration));
		} else {
			configActivity.toastImage.setImageResource(R.drawable.error_icon);
			configActivity.toastText.setText(configActivity.getString(R.string.errorOnDb));
		}
		configActivity.toast.setView(configActivity.toastView);
		configActivity.toast.show();
	}
}
