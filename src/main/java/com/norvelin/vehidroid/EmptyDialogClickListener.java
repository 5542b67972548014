/*
 * Dialog button handler that keeps the ResetDbClickListener it was made for and takes no action
 * when any button is pressed.
 */
package com.norvelin.vehidroid;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	
	final ResetDbClickListener parentListener;
	
	EmptyDialogClickListener(ResetDbClickListener parentListener) {
		this.parentListener = parentListener;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
