package com.norvelin.vehidroid.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
	
	private SQLiteDatabase database;
	private DatabaseHelper helper;
	private Context ctx;
	
	public DatabaseManager(Context context) {
		ctx = context;
		helper = new DatabaseHelper(ctx, "VEHIDROID", null, 1);
	}
	
	public SQLiteDatabase openReadableDatabase() {
		database = helper.getReadableDatabase();
		return database;
	}
	
	public SQLiteDatabase openWritableDatabase() {
		database = helper.getWritableDatabase();
		return database;
	}
	
	/**
	 * Closes the one helper's database, which every open call returns; getReadableDatabase opens
	 * it first if it is not already open.
	 */
	public void closeDatabase() {
		if(helper != null) {
			database = helper.getReadableDatabase();
			database.close();
		}
	}

}
