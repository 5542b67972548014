/*
 * Asks for confirmation before the database is reset: a click only builds and shows an alert
 * dialog, and no data is touched here. The OK button hands control to ResetDbConfirmListener,
 * which receives this listener so it can reach the activity. The neutral cancel button gets an
 * EmptyDialogClickListener.
 */
package com.norvelin.vehidroid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Database reset button listener
 *
 */
class ResetDbClickListener implements View.OnClickListener {

	final ConfigurationActivity configActivity;

	ResetDbClickListener(ConfigurationActivity configActivity) {
		this.configActivity = configActivity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog alertDialog = new AlertDialog.Builder(configActivity).create();
		alertDialog.setTitle(configActivity.getString(R.string.confirmtext));
		alertDialog.setMessage(configActivity.getString(R.string.confirmResetDB));
		alertDialog.setIcon(R.drawable.notify_icon);

		// Create confirmation dialogue
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, configActivity.getString(R.string.oktext),
				new ResetDbConfirmListener(this));

		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
				configActivity.getString(R.string.canceltext), new EmptyDialogClickListener(this));
		alertDialog.show();
	}
}
