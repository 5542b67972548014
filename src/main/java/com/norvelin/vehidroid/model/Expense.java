package com.norvelin.vehidroid.model;

import java.util.Calendar;

/**
 * Holds one expense. Fields are set only in the constructor, and the Calendar is kept as the same
 * reference that was passed in.
 */
public class Expense {

	private Calendar date;
	private double amount;
	private boolean paid;
	private int id;

	public Expense(int id, Calendar date, double amount, boolean paid) {	
		this.id = id;
		this.date = date;
		this.amount = amount;
		this.paid = paid;
	}

	public Calendar getDate() {
		return date;
	}

	public double getAmount() {
		return amount;
	}

	public boolean isPaid() {
		return paid;
	}

}
