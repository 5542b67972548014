package com.norvelin.vehidroid.model;

/**
 * A currency for the settings list: its name, its sign and whether it is the active one. The
 * adapter treats selected as checked only when it equals 1.
 */
public class VehicleEntry {
	
	private String name, sign;
	private int selected;

	public VehicleEntry(String name, String sign, int selected) {
		setName(name);
		setSign(sign);
		setSelected(selected);
	}

	public String getName() {
		return name;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * Name and sign joined by a single space, e.g. "Euro €".
	 */
	@Override
	public String toString() {
		return name + " " + sign;
	}

}
