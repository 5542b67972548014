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
		// The currency choice goes into settings and the fuel unit into vehicleModel, and
		// saveActiveSettings receives them in that order.
		configActivity.settings = configActivity.currencyAdapter.getEntry(configActivity.currencySpinner
				.getSelectedItemPosition());
		configActivity.vehicleModel = configActivity.unitAdapter.getSummary(configActivity.fuelUnitSpinner
				.getSelectedItemPosition());

		// This is the same preference file the service forms read "currency_sign" from, so a saved
		// currency shows in their cost labels.
		SharedPreferences sharedPref = configActivity
				.getSharedPreferences(
						configActivity.getResources().getString(R.string.sharedPrefName),
						Context.MODE_PRIVATE);

		if (configActivity.database.saveActiveSettings(sharedPref, configActivity.settings,
				configActivity.vehicleModel)) {
			configActivity.toastImage.setImageResource(R.drawable.success_icon);
			configActivity.toastText.setText(configActivity.getString(R.string.saveConfiguration));
		} else {
			configActivity.toastImage.setImageResource(R.drawable.error_icon);
			configActivity.toastText.setText(configActivity.getString(R.string.errorOnDb));
		}
		// The toast and its view belong to the activity and are reused on every save.
		configActivity.toast.setView(configActivity.toastView);
		configActivity.toast.show();
	}
}
