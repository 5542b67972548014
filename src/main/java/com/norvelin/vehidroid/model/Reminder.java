/*
 * One maintenance or fuel record for a vehicle: meter readings, cost, quantity and date, plus done
 * and missed flags that decide how ReminderAdapter labels and colours its row.
 */
package com.norvelin.vehidroid.model;

import java.util.Date;

public class Reminder {
	
	private int id;
	private int doneMeter;
	private int dueMeter;
	private double cost, quantity;
	private Date date;
	private Job job;
	private Vehicle vehicle;
	private boolean fuel, done;
	/**
	 * The only field the constructor does not set. It starts false and changes only through
	 * setMissed.
	 */
	private boolean missed;
	

	public void setMissed(boolean missed) {
		this.missed = missed;
	}

	public Reminder(int id, int doneMeter, int dueMeter, double cost, Date date,
			Job job, Vehicle vehicle, double quantity, boolean fuel, boolean done) {
		super();
		this.id = id;
		this.doneMeter = doneMeter;
		this.dueMeter = dueMeter;
		this.cost = cost;
		this.date = date;
		this.job = job;
		this.vehicle = vehicle;
		this.quantity = quantity;
		this.fuel = fuel;
		this.done = done;
	}


	public int getDoneMeter() {
		return doneMeter;
	}

	public int getDueMeter() {
		return dueMeter;
	}

	public double getCost() {
		return cost;
	}

	public Date getDate() {
		return date;
	}

	public Job getJob() {
		return job;
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

	public double getQuantity() {
		return quantity;
	}

	public boolean isFuel() {
		return fuel;
	}

	public int getId() {
		return id;
	}

	public boolean isDone() {
		return done;
	}

	public boolean isMissed() {
		return missed;
	}

	/**
	 * A reminder whose job is null gives false instead of throwing.
	 */
	public boolean isRunningRepair() {
		return job != null && job.getType() == MaintenanceType.Running_Repairs;
	}

}
