package com.norvelin.vehidroid.model;

import java.util.Calendar;

/**
 * Holds one month's expenses; selected marks the month that was asked for. Fields are set only in
 * the constructor, and the Calendar is kept as the same reference that was passed in.
 */
public class Expense {

	private Calendar date;
	private double amount;
	private boolean selected;
	private int id;

	public Expense(int id, Calendar date, double amount, boolean selected) {	
		this.id = id;
		this.date = date;
		this.amount = amount;
		this.selected = selected;
	}

	public Calendar getDate() {
		return date;
	}

	public double getAmount() {
		return amount;
	}

	public boolean isSelected() {
		return selected;
	}

}
