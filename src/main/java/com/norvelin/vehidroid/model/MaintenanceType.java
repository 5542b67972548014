/*
 * Names the four kinds of vehicle job and converts each one to and from a fixed index 0 to 3 and a
 * localized label read from string resources. toIndex and fromIndex undo each other over 0 to 3.
 * getLabel and fromLabel undo each other as long as the four resource strings differ when case is
 * ignored. Labels come from the Context passed in, so they follow the app's resources at call
 * time.
 */
package com.norvelin.vehidroid.model;

import android.content.Context;

import com.norvelin.vehidroid.R;

public enum MaintenanceType {
	Regular_Maintenance, Annual_Maintenance, Running_Repairs, Fuel;
	
	/**
	 * The index matches declaration order. A null argument throws NullPointerException from the
	 * switch.
	 */
	public static int toIndex(MaintenanceType maintenanceType) {
		int index = -1;
		
		switch(maintenanceType) {
		case Regular_Maintenance:
			index = 0;
			break;
			
		case Annual_Maintenance:
			index = 1;
			break;
			
		case Running_Repairs:
			index = 2;
			break;
			
		case Fuel:
			index = 3;
			break;
		}
		
		return index;
	}
	
	/**
	 * Any index outside 0 to 3 matches no case and returns null.
	 */
	public static MaintenanceType fromIndex(int index) {
		MaintenanceType maintenanceType = null;
		
		switch(index) {
		case 0:
			maintenanceType = Regular_Maintenance;
			break;
			
		case 1:
			maintenanceType = Annual_Maintenance;
			break;
			
		case 2:
			maintenanceType = Running_Repairs;
			break;
			
		case 3:
			maintenanceType = Fuel;
			break;
		}
		
		return maintenanceType;
	}
	
	/**
	 * Each branch is a case-insensitive match against the localized label string. No match returns
	 * null. label must not be null.
	 */
	public static MaintenanceType fromLabel(Context applicationContext, String label) {
		MaintenanceType maintenanceType = null;
		
		if(label.equalsIgnoreCase(applicationContext.getResources().getString(R.string.Regular_Maintenance)))
			maintenanceType = Regular_Maintenance;
		else if(label.equalsIgnoreCase(applicationContext.getResources().getString(R.string.Annual_Maintenance)))
			maintenanceType = Annual_Maintenance;
		else if(label.equalsIgnoreCase(applicationContext.getResources().getString(R.string.Running_Repairs)))
			maintenanceType = Running_Repairs;
		else if(label.equalsIgnoreCase(applicationContext.getResources().getString(R.string.Fuel)))
			maintenanceType = Fuel;
		
		return maintenanceType;
	}
	
	/**
	 * Reads the string resource named after the constant. A null type throws from the switch.
	 */
	public static String getLabel(Context applicationContext, MaintenanceType maintenanceType) {
		String label = null;
		
		switch(maintenanceType) {
		case Regular_Maintenance:
			label = applicationContext.getResources().getString(R.string.Regular_Maintenance);
			break;
			
		case Annual_Maintenance:
			label = applicationContext.getResources().getString(R.string.Annual_Maintenance);
			break;
		
		case Running_Repairs:
			label = applicationContext.getResources().getString(R.string.Running_Repairs);
			break;
		
		case Fuel:
			label = applicationContext.getResources().getString(R.string.Fuel);
			break;
		}
		
		return label;
	}
	
	/**
	 * Returns the labels for indexes 0 to 2 in that order, so position i maps back through
	 * fromIndex(i). Fuel has no entry.
	 */
	public static String[] getLabels(Context applicationContext) {
		return new String[]{ getLabel(applicationContext, Regular_Maintenance), getLabel(applicationContext, Annual_Maintenance), getLabel(applicationContext, Running_Repairs)};
	}
}
