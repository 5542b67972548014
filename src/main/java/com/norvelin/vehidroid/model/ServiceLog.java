package com.norvelin.vehidroid.model;

import java.util.Calendar;

/**
 * One logged service or fuel entry. total is stored as passed in and is not computed from amount,
 * quantity, rate, discount, tax or fees. Callers must keep total consistent with those fields.
 */
public class ServiceLog {
	
	private Vehicle vehicle;
	/**
	 * Zero defaults are always overwritten by the constructor.
	 */
	private int meterReading = 0;
	private double amount = 0;
	private double quantity = 0;
	private double rate = 0;
	private double discount = 0;
	private double tax = 0;
	private double fees = 0;
	private double total = 0;
	private Calendar date;
	
	public ServiceLog(Vehicle vehicle, int meterReading, double amount,
			double quantity, double rate, double discount, double tax,
			double fees, double total, Calendar date) {
		setVehicle(vehicle);
		this.meterReading = meterReading;
		this.amount = amount;
		this.quantity = quantity;
		this.rate = rate;
		this.discount = discount;
		this.tax = tax;
		this.fees = fees;
		this.total = total;
		this.date = date;
	}
	
	public int getMeterReading() {
		return meterReading;
	}
	public void setVehicle(Vehicle vehicle) {
		this.vehicle = vehicle;
	}
	public double getAmount() {
		return amount;
	}

	public double getQuantity() {
		return quantity;
	}

	public double getRate() {
		return rate;
	}

	public double getTax() {
		return tax;
	}
	
	public Vehicle getVehicle() {
		return vehicle;
	}
	public double getTotal() {
		return total;
	}

}
