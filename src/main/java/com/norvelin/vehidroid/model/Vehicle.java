package com.norvelin.vehidroid.model;

/**
 * A registered vehicle: its row id, its number and its brand.
 */
public class Vehicle {

	private int id;
	private String number;
	private VehicleBrand brand;

	public Vehicle(int id, String number, VehicleBrand brand) {
		this.id = id;
		this.number = number;
		this.brand = brand;
	}

	public int getId() {
		return id;
	}

	public String getNumber() {
		return number;
	}

	public VehicleBrand getBrand() {
		return brand;
	}

}
