/*
 * Runs the reset once the confirmation dialog's OK is pressed, reaching the configuration activity
 * through the listener that opened the dialog. The boolean result of deleteAllData chooses a
 * success or error icon and message. These are written into the activity's shared toast view
 * before that same toast is shown.
 */
package com.norvelin.vehidroid;

import android.content.DialogInterface;

/**
 * Button click listener for the positive button
 *
 */
class ResetDbConfirmListener implements DialogInterface.OnClickListener {
	final ResetDbClickListener parentListener;

	ResetDbConfirmListener(ResetDbClickListener listener) {
		this.parentListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (parentListener.configActivity.database.deleteAllData()) {
			parentListener.configActivity.toastImage.setImageResource(R.drawable.success_icon);
			parentListener.configActivity.toastText.setText(parentListener.configActivity.getString(R.string.successResetDb));

		} else {
			parentListener.configActivity.toastImage.setImageResource(R.drawable.error_icon);
			parentListener.configActivity.toastText.setText(parentListener.configActivity.getString(R.string.errorOnDb));
		}
		parentListener.configActivity.toast.setView(parentListener.configActivity.toastView);
		parentListener.configActivity.toast.show();
	}
}
