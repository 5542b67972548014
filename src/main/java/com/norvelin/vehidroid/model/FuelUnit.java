/*
 * Immutable value object: every field is private, set once by the constructor and only read
 * through getters. Callers can therefore pass one unit row around without it changing under them,
 * and toString supplies the display text.
 */
package com.norvelin.vehidroid.model;

/**
 * A fuel and distance unit pair with their signs. selected is 1 for the active unit.
 */
public class FuelUnit {

	private int id;
	private String fuelUnitName;
	private String fuelUnitSign;
	private String distanceUnitName;
	private String distanceUnitSign;
	private String fuelConsumptionSign;
	/**
	 * Kept as an int rather than a boolean, following the 1-for-active convention in the class
	 * comment.
	 */
	private int selected;

	public FuelUnit(int id, String fuelUnitName, String fuelUnitSign,
			String distanceUnitName, String distanceUnitSign,
			String fuelConsumptionSign, int selected) {
		this.id = id;
		this.fuelUnitName = fuelUnitName;
		this.fuelUnitSign = fuelUnitSign;
		this.distanceUnitName = distanceUnitName;
		this.distanceUnitSign = distanceUnitSign;
		this.fuelConsumptionSign = fuelConsumptionSign;
		this.selected = selected;
	}

	public int getId() {
		return id;
	}

	public String getFuelUnitName() {
		return fuelUnitName;
	}

	public String getFuelUnitSign() {
		return fuelUnitSign;
	}

	public String getDistanceUnitName() {
		return distanceUnitName;
	}

	public String getDistanceUnitSign() {
		return distanceUnitSign;
	}

	public String getFuelConsumptionSign() {
		return fuelConsumptionSign;
	}

	public int getSelected() {
		return selected;
	}

	/**
	 * The settings spinner's row text, e.g. "Litre / Kilo Meter".
	 */
	@Override
	public String toString() {
		// Concatenation turns a null name into the text "null" rather than throwing.
		return fuelUnitName + " / " + distanceUnitName;
	}

}
