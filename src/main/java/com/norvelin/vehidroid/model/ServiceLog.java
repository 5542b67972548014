/*
 * Bundles a vehicle with its totals for distance, cost and fuel quantity and several consumption
 * ratios, which are read back through getters.
 */
package com.norvelin.vehidroid.model;

import java.util.Calendar;

/**
 * A vehicle's fuel figures for one month, as VehicleRepository.getSummary works them out. Each
 * value is stored as passed in.
 */
public class ServiceLog {
	
	private Vehicle vehicle;
	/**
	 * Unlike the other figures this is an int, so any fractional distance is not kept.
	 */
	private int totalDistance;
	private double totalCost;
	private double totalQuantity;
	private double lastConsumption;
	private double lastDistancePerCost;
	private double monthlyAverageConsumption;
	private double distancePerCost;
	private double averageConsumption;
	private Calendar date;
	
	public ServiceLog(Vehicle vehicle, int totalDistance, double totalCost,
			double totalQuantity, double lastConsumption, double lastDistancePerCost,
			double monthlyAverageConsumption, double distancePerCost, double averageConsumption,
			Calendar date) {
		// Stores the vehicle through setVehicle instead of assigning it directly, so anything
		// added to that setter also runs at construction.
		setVehicle(vehicle);
		this.totalDistance = totalDistance;
		this.totalCost = totalCost;
		this.totalQuantity = totalQuantity;
		this.lastConsumption = lastConsumption;
		this.lastDistancePerCost = lastDistancePerCost;
		this.monthlyAverageConsumption = monthlyAverageConsumption;
		this.distancePerCost = distancePerCost;
		this.averageConsumption = averageConsumption;
		this.date = date;
	}
	
	public int getTotalDistance() {
		return totalDistance;
	}
	/**
	 * The only mutator. A log can be pointed at another vehicle, but every other field is fixed
	 * once the constructor returns.
	 */
	public void setVehicle(Vehicle vehicle) {
		this.vehicle = vehicle;
	}
	public double getTotalCost() {
		return totalCost;
	}

	public double getTotalQuantity() {
		return totalQuantity;
	}

	public double getLastConsumption() {
		return lastConsumption;
	}

	public double getMonthlyAverageConsumption() {
		return monthlyAverageConsumption;
	}
	
	public Vehicle getVehicle() {
		return vehicle;
	}
	public double getAverageConsumption() {
		return averageConsumption;
	}

}
