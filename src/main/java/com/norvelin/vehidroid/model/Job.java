package com.norvelin.vehidroid.model;

/**
 * A job that records are kept for, such as an oil change, with its maintenance type.
 */
public class Job {

	private int id;
	private String name;
	private MaintenanceType type;

	public Job(int id, String name, MaintenanceType type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public MaintenanceType getType() {
		return type;
	}

	/**
	 * The job spinners and the record list show a job by its name.
	 */
	@Override
	public String toString() {
		return name;
	}

}
