package com.norvelin.vehidroid.model;

/**
 * One selectable vehicle for a list. The adapters treat selected as checked only when it equals 1.
 */
public class VehicleEntry {
	
	private String vehicleNo, name;
	private int selected;

	public VehicleEntry(String vehicleNo, String name, int selected) {
		setVehicleNo(vehicleNo);
		setName(name);
		setSelected(selected);
	}

	public String getVehicleNo() {
		return vehicleNo;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Vehicle number and name joined by a single space, e.g. "AB12 Swift".
	 */
	@Override
	public String toString() {
		return vehicleNo + " " + name;
	}

}
