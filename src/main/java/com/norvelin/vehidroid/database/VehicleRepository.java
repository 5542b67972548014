/*
 * Stores and reads a vehicle-maintenance log in SQLite: vehicles, jobs, service and fuel records,
 * fuel units and currencies, and mirrors the active unit and currency into SharedPreferences. Each
 * public method opens the database through the helper, works on the shared database field and
 * closes it again, except getJob, and getVehicle when told the database is open, which run inside
 * queryServiceRecords on the connection it opened. Service and fuel records share one details
 * table; fuel rows carry job id -1. The read path sorts records into missed, pending, completed
 * and fuel groups, and getTotalCost, getExpenses and getSummary build monthly totals and
 * consumption figures on top of it.
 */
package com.norvelin.vehidroid.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvelin.vehidroid.R;
import com.norvelin.vehidroid.model.Expense;
import com.norvelin.vehidroid.model.FuelUnit;
import com.norvelin.vehidroid.model.Job;
import com.norvelin.vehidroid.model.MaintenanceType;
import com.norvelin.vehidroid.model.Reminder;
import com.norvelin.vehidroid.model.ServiceLog;
import com.norvelin.vehidroid.model.ValidationException;
import com.norvelin.vehidroid.model.Vehicle;
import com.norvelin.vehidroid.model.VehicleBrand;
import com.norvelin.vehidroid.model.VehicleEntry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class VehicleRepository {

	private final Context context;
	private DatabaseManager helper;
	/**
	 * Shared by every method and reassigned on each open; getJob and getVehicle(…, true) use
	 * whatever connection the calling method left here.
	 */
	private SQLiteDatabase database;
			
	public VehicleRepository(Context context){
		this.context = context;
		this.helper = new DatabaseManager(this.context);
	}
	
	/**
	 * Returns the new row id, or -1 if the insert fails. The number must be non-null, because
	 * equalsIgnoreCase is called on it.
	 */
	public long saveVehicle(Vehicle vehicle) throws ValidationException{
		
		if(vehicle.getNumber().equalsIgnoreCase("")) throw new ValidationException(R.string.emptyVehicleNo);
		
		database = helper.openWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("vehicle", vehicle.getNumber());
		// The brand is stored as its toString text and turned back into a brand with
		// VehicleBrand.fromName in getVehicle and getVehicles.
		values.put("model", vehicle.getBrand().toString());
		
		long id = database.insert("vehicles_table", "id", values);
		helper.closeDatabase();
		return id;
	}
	
	public long saveJob(Job job) throws ValidationException{
		
		if(job.getName().equalsIgnoreCase("")) throw new ValidationException(R.string.emptyJobName);
		
		database = helper.openWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("job_type_name", job.getName());
		// Stored as MaintenanceType.toIndex and read back with fromIndex.
		values.put("job_type", MaintenanceType.toIndex(job.getType()));
		
		long id = database.insert("jobs_table", "id", values);
		helper.closeDatabase();
		return id;
	}
	
	/**
	 * Inserts one details row and returns its id; a non-fuel reminder must have a job, which is
	 * dereferenced before the insert.
	 */
	public long saveReminder(Reminder reminder){
		
		database = helper.openWritableDatabase();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(reminder.getDate());
		ContentValues values = new ContentValues();
		
		// Before the new row is written, older rows of the same vehicle and job are closed off so
		// they stop showing as pending or missed.
		if(!reminder.isFuel()){//Is not a fuel record
			values.put("isDone", 1);
			if(reminder.getJob().getType().equals(MaintenanceType.Regular_Maintenance)){//Mark earlier records of this job as done.
				// Regular jobs close only rows whose current_meter is at or below this service's
				// meter, e.g. a service at 12000 closes the rows logged at 5000 and 10000 but not
				// one at 15000.
				database.update("details_table", values, "vehilce_id = ? AND job_id= ? AND current_meter <= ?", new String[] { reminder.getVehicle().getId()+"", reminder.getJob().getId()+"", reminder.getDoneMeter()+"" });
			} else if(reminder.getJob().getType().equals(MaintenanceType.Annual_Maintenance)){
				// Annual jobs close every earlier row of this vehicle and job, whatever its meter.
				database.update("details_table", values, "vehilce_id = ? AND job_id= ? ", new String[] { reminder.getVehicle().getId()+"", reminder.getJob().getId()+"" });
			}			
			// Empties the values so the isDone flag set for the update does not leak into the
			// insert below.
			values.clear();
		}
		
		values.put("vehilce_id", reminder.getVehicle().getId());
		// Only a fuel reminder without a job gets job_id -1, the marker the fuel queries select
		// on; a fuel reminder that has a job is stored as a service row with isFuel 0.
		if(reminder.isFuel() && reminder.getJob()==null){//Is a fuel record and job is null.
			values.put("job_id", -1);
			values.put("quantity", reminder.getQuantity());
			values.put("isFuel", 1);
		} else {
			values.put("job_id", reminder.getJob().getId());
			values.put("quantity", reminder.getQuantity());
			values.put("isFuel", 0);
		}
		
		if(reminder.isDone()){
			values.put("isDone", 1);
		} else {
			values.put("isDone", 0);
		}
		
		values.put("current_meter", reminder.getDoneMeter());
		values.put("next_meter", reminder.getDueMeter());
		values.put("cost", reminder.getCost());
		// Stored as epoch milliseconds, the unit getTotalCost and getSummary compare against.
		values.put("done_date", reminder.getDate().getTime());
		
		long id = database.insert("details_table", "id", values);
			
		helper.closeDatabase();
		return id;
	}
	
	/**
	 * The id must exist: with no matching row the list is empty and get(0) throws.
	 */
	public Reminder getServiceRecord(int recordId, int currentOdometerValue){
		String selectQuery = "SELECT * FROM details_table WHERE id = ? ";
		
		String[] selectionArgs = { recordId+"" };
		
		ArrayList records = queryServiceRecords(selectQuery, selectionArgs, currentOdometerValue);
		
		Reminder r = (Reminder)records.get(0);
		
		return r;
	}
	
	public ArrayList getServiceRecords(Vehicle selectedVehicle, int currentOdometerValue){
		// job_id >= 0 drops the fuel rows, which carry -1.
		String selectQuery = "SELECT * FROM details_table WHERE vehilce_id = ? AND job_id >= 0";
		
		String[] selectionArgs = { selectedVehicle.getId()+"" };
		
		return this.queryServiceRecords(selectQuery, selectionArgs, currentOdometerValue);
	}

	public ArrayList getFuelRecords(Vehicle selectedVehicle, int currentOdometerValue){
		String selectQuery = "SELECT * FROM details_table WHERE vehilce_id = ? AND job_id = ?";
		
		String[] selectionArgs = { selectedVehicle.getId()+"", "-1" };
		
		return this.queryServiceRecords(selectQuery, selectionArgs, currentOdometerValue);
	}
	
	/**
	 * Turns each row into a Reminder with its job and vehicle, decides whether it is missed, and
	 * returns one list ordered missed, pending, completed, then fuel. Within each group rows keep
	 * the query's order, which getSummary relies on for its newest-first fuel records. Any
	 * exception is swallowed and whatever rows were grouped so far are returned.
	 */
	public ArrayList queryServiceRecords(String selectQuery, String[] selectionArgs, int odometerVal){
		ArrayList alResult = new ArrayList();
		ArrayList alPending = new ArrayList();
		ArrayList alCompleted = new ArrayList();
		ArrayList alFuel = new ArrayList();
		Cursor cursor;		
		
		// Reused for every row; calendar.getTime() still gives each Reminder its own Date.
		Calendar calendar = Calendar.getInstance();		
		Calendar calendar2 = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		
		try {
			database = helper.openReadableDatabase();
			cursor = database.rawQuery(selectQuery, selectionArgs);
	
			int indexId = cursor.getColumnIndex("id");
			int indexJobId = cursor.getColumnIndex("job_id");
			int indexVehicleId = cursor.getColumnIndex("vehilce_id");
			int indexCurrentMeter = cursor.getColumnIndex("current_meter");
			int indexNextMeter = cursor.getColumnIndex("next_meter");
			int indexCost = cursor.getColumnIndex("cost");
			int indexQuantity = cursor.getColumnIndex("quantity");
			int indexIsFuel = cursor.getColumnIndex("isFuel");
			int indexIsDone = cursor.getColumnIndex("isDone");
			int indexDoneDate = cursor.getColumnIndex("done_date");
			
			cursor.moveToFirst();
			int iId, iJobId, iVehicleId, iCurrent, iNext;
			double cost;
			double quantity;
			int isFuel, isDone;
			// With no rows the loop is skipped, the cursor is closed and the result is empty.
			if (cursor.getCount() > 0) {
				do {
					iId = cursor.getInt(indexId);
					iJobId = cursor.getInt(indexJobId);
					iVehicleId = cursor.getInt(indexVehicleId);
					iCurrent = cursor.getInt(indexCurrentMeter);
					iNext = cursor.getInt(indexNextMeter);					
					cost = cursor.getDouble(indexCost);
					quantity = cursor.getDouble(indexQuantity);
					isFuel = cursor.getInt(indexIsFuel);
					isDone = cursor.getInt(indexIsDone);
					long lngMili = cursor.getLong(indexDoneDate);
					calendar.setTimeInMillis(lngMili);
					
					boolean fuel = false, done= false;
					
					if(isFuel==1){
						fuel = true;
					} else {
						fuel = false;
					}
					
					if(isDone==1){
						done = true;
					} else {
						done = false;
					}
					
					// Both lookups run on the connection opened above; getJob returns null for
					// fuel rows because no job has id -1.
					Job objJob = getJob(iJobId);
					Vehicle objVehicle = getVehicle(iVehicleId, true);
					
					Reminder r = new Reminder(iId, iCurrent, iNext, cost, calendar.getTime(), objJob, objVehicle, quantity, fuel, done);
					
					if(objJob!=null){
						if(objJob.getType()==MaintenanceType.Annual_Maintenance){
							// Overdue once a year has passed since it was done.
							calendar2.set(calendar.get((Calendar.YEAR))+1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
							if(calendar2.before(today) && !r.isDone()){
								r.setMissed(true);
							}else{
								r.setMissed(false);
							}
						} else if(objJob.getType()==MaintenanceType.Regular_Maintenance){
							// Missed when the odometer has reached the due meter: due 15000 with
							// odometerVal 15000 or more and not done.
							if(r.getDueMeter() <= odometerVal && !r.isDone()){
								r.setMissed(true);
							} else {
								r.setMissed(false);
							}
						}else{
							r.setMissed(false);
						}						
					} else {
						r.setMissed(false);
					}										
					
					// Fuel is checked first, so a fuel record is never listed among the missed,
					// pending or completed ones.
					if(r.isFuel()){
						alFuel.add(r);
					}else if(r.isMissed()){
						alResult.add(r);
					} else if(!r.isDone()){
						alPending.add(r);
					} else {
						alCompleted.add(r);
					}										
					
				} while (cursor.moveToNext());
			}			
			
			cursor.close();			
		} catch(Exception ex){ }
		
		helper.closeDatabase();
		
		alResult.addAll(alPending);
		alResult.addAll(alCompleted);
		alResult.addAll(alFuel);
		
		
		return alResult;
	}
	
	// Uses the database already opened by the caller.
	public Job getJob(int iId){
		Cursor cursor = null;
		Job obj = null;
		
		try {
			cursor = database.rawQuery("SELECT * FROM jobs_table WHERE id = ?", new String[] { String.valueOf(iId) });
			
			int indexJobName = cursor.getColumnIndex("job_type_name");
			int indexType = cursor.getColumnIndex("job_type");
			int indexId = cursor.getColumnIndex("id");
			
			cursor.moveToFirst();
			int iId2;
			int iType;
			String jobName;
			if (cursor.getCount() > 0) {
				do {
					jobName = cursor.getString(indexJobName);
					iId2 = cursor.getInt(indexId);
					iType = cursor.getInt(indexType);
					obj = new Job(iId2, jobName, MaintenanceType.fromIndex(iType));					
				} while (cursor.moveToNext());
			}
					
			cursor.close();
		} catch(Exception ex){}
		
		return obj;
	}
	
	/**
	 * With dbOpen true the caller's connection in the database field is used and left open; with
	 * false the method opens and closes its own.
	 */
	public Vehicle getVehicle(int iId, boolean dbOpen){
		Cursor cursor = null;
		Vehicle vehi = null;
		try {
			
			if(!dbOpen)
				database = helper.openReadableDatabase();
			
			cursor = database.rawQuery("SELECT * FROM vehicles_table WHERE id = ?", new String[] { String.valueOf(iId) });
			
			int indexVehiName = cursor.getColumnIndex("vehicle");
			int indexId = cursor.getColumnIndex("id");
			int indexModel = cursor.getColumnIndex("model");
			
			cursor.moveToFirst();
			int iId2;
			String vehicleNo;
			String vehicleModel;
			if (cursor.getCount() > 0) {
				do {
					vehicleNo = cursor.getString(indexVehiName);
					iId2 = cursor.getInt(indexId);
					vehicleModel = cursor.getString(indexModel);
					vehi = new Vehicle(iId2, vehicleNo, VehicleBrand.fromName(vehicleModel));					
				} while (cursor.moveToNext());
			}
					
			cursor.close();
		} catch(Exception ex){}
		
		if(!dbOpen)
			helper.closeDatabase();
		
		return vehi;
	}
	
	/**
	 * Returns every vehicle in query order, or an empty list if the query fails.
	 */
	public ArrayList getVehicles(){
		ArrayList vehicles = new ArrayList();		
		Cursor cursor;
		
		try {
			database = helper.openReadableDatabase();
			cursor = database.rawQuery("SELECT * FROM vehicles_table", null);
	
			int indexVehicleNo = cursor.getColumnIndex("vehicle");
			int indexVehicleId = cursor.getColumnIndex("id");
			int indexVehicleModel = cursor.getColumnIndex("model");
			
			cursor.moveToFirst();
			String strVno;
			String strModel;
			int iId = 0;
			if (cursor.getCount() > 0) {
				do {
					strVno = cursor.getString(indexVehicleNo);
					iId = cursor.getInt(indexVehicleId);
					strModel = cursor.getString(indexVehicleModel);
					vehicles.add(new Vehicle(iId, strVno, VehicleBrand.fromName(strModel)));
				} while (cursor.moveToNext());
			}
			
			cursor.close();			
		} catch(Exception ex){
			
		}
		
		helper.closeDatabase();
		return vehicles;
	}
	
	/**
	 * The type is matched by the same index saveJob writes with MaintenanceType.toIndex.
	 */
	public ArrayList getJobsByType(MaintenanceType type){
		ArrayList jobs = new ArrayList();		
		Cursor cursor=null;
		
		try {
			database = helper.openReadableDatabase();
			cursor = database.rawQuery("SELECT * FROM jobs_table WHERE job_type = ?", new String[] { String.valueOf(MaintenanceType.toIndex(type)) });
	
			int indexJobName = cursor.getColumnIndex("job_type_name");
			int indexType = cursor.getColumnIndex("job_type");
			int indexId = cursor.getColumnIndex("id");
			
			cursor.moveToFirst();
			int iId;
			int iType;
			String jobName;
			if (cursor.getCount() > 0) {
				do {
					jobName = cursor.getString(indexJobName);
					iId = cursor.getInt(indexId);
					iType = cursor.getInt(indexType);
					jobs.add(new Job(iId, jobName, MaintenanceType.fromIndex(iType)));
				} while (cursor.moveToNext());
			}
			
			cursor.close();
		} catch(Exception ex){ }
		
		helper.closeDatabase();
		return jobs;
	}
	
	/**
	 * Active units come first, followed by the inactive ones; with activeOnly only active rows are
	 * read, so the second group is empty.
	 */
	public ArrayList getFuelUnits(boolean activeOnly){
		ArrayList fuelUnits = new ArrayList();
		ArrayList alActives = new ArrayList();
		Cursor cursor=null;
		
		try {
			database = helper.openReadableDatabase();
			if(activeOnly)
				cursor = database.rawQuery("SELECT * FROM fuel_unit_table WHERE is_active = ?", new String[] { "1" });
			else
				cursor = database.rawQuery("SELECT * FROM fuel_unit_table", null);
	
			int indexFuelUnitId = cursor.getColumnIndex("fuel_unit_id");
			int indexFuelUnitName = cursor.getColumnIndex("fuel_unit_name");
			int indexFuelUnitSign = cursor.getColumnIndex("fuel_unit_sign");
			int indexDistanceUnitName = cursor.getColumnIndex("distance_unit_name");
			int indexDistanceUnitSign = cursor.getColumnIndex("distance_unit_sign");
			int indexFuelConsmpUnitSign = cursor.getColumnIndex("fuel_consmp_sign");
			int indexIsActive = cursor.getColumnIndex("is_active");
			
			cursor.moveToFirst();
			int iId;
			String fuelUnitName;
			String fuelUnitSign;
			String strDistanceUnitName;
			String strDistanceUnitSign;
			String strFuelConsmpUnitSign;
			int iActive;
			if (cursor.getCount() > 0) {
				do {
					iId = cursor.getInt(indexFuelUnitId);
					fuelUnitName = cursor.getString(indexFuelUnitName);
					fuelUnitSign = cursor.getString(indexFuelUnitSign);
					strDistanceUnitName = cursor.getString(indexDistanceUnitName);
					strDistanceUnitSign = cursor.getString(indexDistanceUnitSign);
					strFuelConsmpUnitSign = cursor.getString(indexFuelConsmpUnitSign);
					iActive = cursor.getInt(indexIsActive);
					if(iActive != 1)
						fuelUnits.add(new FuelUnit(iId, fuelUnitName, fuelUnitSign, strDistanceUnitName, strDistanceUnitSign, strFuelConsmpUnitSign, iActive));
					else
						alActives.add(new FuelUnit(iId, fuelUnitName, fuelUnitSign, strDistanceUnitName, strDistanceUnitSign, strFuelConsmpUnitSign, iActive));
				} while (cursor.moveToNext());
			}
			
			cursor.close();
		} catch (Exception e) { }
		
		// Puts the active entries ahead of the rest, which saveFuelUnitPreferences depends on when
		// it takes the first item.
		alActives.addAll(fuelUnits);		
		
		helper.closeDatabase();
		return alActives;
	}
	
	/**
	 * Same ordering as getFuelUnits: active currencies first, then the rest, all read as
	 * VehicleEntry objects.
	 */
	public ArrayList getCurrencies(){
		ArrayList currencies = new ArrayList();
		ArrayList alActives = new ArrayList();
		Cursor cursor=null;
		
		try {
		database = helper.openReadableDatabase();
			cursor = database.rawQuery("SELECT * FROM currency_table", null);
	
		int indexCurrencyName = cursor.getColumnIndex("currency_name");
		int indexCurrencySign = cursor.getColumnIndex("currency_sign");
		int indexIsActive = cursor.getColumnIndex("is_active");
		
		cursor.moveToFirst();
		String currencyName;
		String currencySign;
		int iActive;
		if (cursor.getCount() > 0) {
			do {
				currencyName = cursor.getString(indexCurrencyName);
				currencySign = cursor.getString(indexCurrencySign);
				iActive = cursor.getInt(indexIsActive);
				if(iActive != 1)
					currencies.add(new VehicleEntry(currencyName, currencySign, iActive));
				else
					alActives.add(new VehicleEntry(currencyName, currencySign, iActive));
			} while (cursor.moveToNext());
		}
		
			cursor.close();
		} catch (Exception e) {	}
		
		helper.closeDatabase();
		
		alActives.addAll(currencies);	
		
		return alActives;
	}

	
	/**
	 * Copies the first active fuel unit into preferences; if no unit is active the preferences are
	 * left as they were.
	 */
	public void saveFuelUnitPreferences(SharedPreferences preferences){		
		ArrayList fuelUnits = getFuelUnits(true);
		
		FuelUnit fu = null;
		if(fuelUnits.size() > 0){
			fu = (FuelUnit)fuelUnits.get(0);
			
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove("fuel_unit_name");
			editor.remove("fuel_unit_sign");
			editor.remove("distance_unit_name");
			editor.remove("distance_unit_sign");
			editor.remove("fuel_consmp_sign");
			editor.putString("fuel_unit_name", fu.getFuelUnitName());
			editor.putString("fuel_unit_sign", fu.getFuelUnitSign());
			editor.putString("distance_unit_name", fu.getDistanceUnitName());
			editor.putString("distance_unit_sign", fu.getDistanceUnitSign());
			editor.putString("fuel_consmp_sign", fu.getFuelConsumptionSign());
			editor.commit();
		}
	}

	/**
	 * Writes the name and sign of the last active row read. If no row is active, reading the empty
	 * cursor throws, and the catch leaves the preferences unchanged.
	 */
	public void saveActiveCurrencyToPreferences(SharedPreferences preferences){		
		Cursor cursor=null;
		
		try {
			database = helper.openReadableDatabase();
			cursor = database.rawQuery("SELECT * FROM currency_table WHERE is_active = ?", new String[] { String.valueOf(1) });
	
			int indexCurrencyName = cursor.getColumnIndex("currency_name");
			int indexCurrencySign = cursor.getColumnIndex("currency_sign");
			
			cursor.moveToFirst();
			String currencyName = null;
			String currencySign = null;

			if (cursor != null) {
				do {
					currencyName = cursor.getString(indexCurrencyName);
					currencySign = cursor.getString(indexCurrencySign);
				} while (cursor.moveToNext());
			}
			
			cursor.close();
			
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove("currency_name");
			editor.remove("currency_sign");
			editor.putString("currency_name", currencyName);
			editor.putString("currency_sign", currencySign);
			editor.commit();
			
		} catch (Exception e) { }
		
		helper.closeDatabase();
		
	}
	
	/**
	 * Two updates: every active row is cleared, then rows named like the given currency are set
	 * active. If no row has that name, none stays active, yet the preferences still take the given
	 * name and sign.
	 */
	public void setActiveCurrency(SharedPreferences preferences, VehicleEntry currency){
		database = helper.openWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("is_active", 0);
		this.database.update("currency_table", values, "is_active=?", new String[] { "1" });
		values.clear();
		
		values.put("is_active", 1);
		this.database.update("currency_table", values, "currency_name=?", new String[] { currency.getName() });		
		
		helper.closeDatabase();
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove("currency_name");
		editor.remove("currency_sign");
		editor.putString("currency_name", currency.getName());
		editor.putString("currency_sign", currency.getSign());
		editor.commit();
	}
	
	/**
	 * Same two-step switch as setActiveCurrency, but matched by id, and the preferences are
	 * refilled from the database afterwards rather than from the argument.
	 */
	public void setActiveFuelUnit(SharedPreferences preferences, FuelUnit fuelUnit){
		database = helper.openWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("is_active", 0);
		this.database.update("fuel_unit_table", values, "is_active=?", new String[] { "1" });
		values.clear();
		
		values.put("is_active", 1);
		this.database.update("fuel_unit_table", values, "fuel_unit_id=?", new String[] { fuelUnit.getId()+"" });		
		
		helper.closeDatabase();
		
		saveFuelUnitPreferences(preferences);
	}
	
	/**
	 * Runs the currency switch then the fuel unit switch, each opening and closing the database;
	 * it always returns true.
	 */
	public boolean saveActiveSettings(SharedPreferences preferences, VehicleEntry currency, FuelUnit fuelUnit){
		setActiveCurrency(preferences, currency);
		setActiveFuelUnit(preferences, fuelUnit);
		
		return true;
	}
	
	/**
	 * Clears records, vehicles and jobs, keeping the currency and fuel unit tables. On an
	 * exception it returns false without closing the database.
	 */
	public boolean deleteAllData(){
		try{
			database = helper.openWritableDatabase();
			database.delete("details_table", null, null);
			database.delete("vehicles_table", null, null);
			database.delete("jobs_table", null, null);
			helper.closeDatabase();
			return true;
		} catch (Exception ex){
			return false;
		}
	}
	
	/**
	 * Sums cost for one vehicle over the calendar month that starts at startCalendar's date; with
	 * includeFuel false the job_id >= 0 filter drops fuel rows. Returns 0 when there are no rows,
	 * SUM gives null and getDouble reads 0, or when the query fails.
	 */
	public double getTotalCost(Vehicle vehicle, Calendar startCalendar, boolean includeFuel){
		Calendar rangeStart = Calendar.getInstance();
		Calendar rangeEnd = Calendar.getInstance();
		Calendar bound = Calendar.getInstance();
		
		// Range: from the end of the day before the start up to midnight one month after it, so
		// consecutive months (the start is the 1st) meet without overlapping.
		bound.setTime(startCalendar.getTime());
		// Example: a start of 1 March 14:20 becomes 1 March 00:00; the end is 1 April 00:00 and
		// the start one millisecond before 1 March, so done_date > start includes midnight of 1
		// March and done_date < end leaves 1 April to the next month.
		bound.set(Calendar.HOUR_OF_DAY, 0);
		bound.set(Calendar.MINUTE, 0);
		bound.set(Calendar.SECOND, 0);
		bound.set(Calendar.MILLISECOND, 0);
		bound.add(Calendar.MONTH, 1);
		rangeEnd.setTime(bound.getTime());
		bound.add(Calendar.MONTH, -1);
		bound.add(Calendar.MILLISECOND, -1);
		rangeStart.setTime(bound.getTime());
		
		String[] selectionArgs = { vehicle.getId()+"", String.valueOf(rangeStart.getTimeInMillis()), String.valueOf(rangeEnd.getTimeInMillis()) };
		
		Cursor cursor = null;
		String selectQuery = "SELECT SUM(cost) FROM details_table WHERE vehilce_id = ? AND done_date > ? AND done_date < ?";
		
		if(!includeFuel)
			selectQuery = selectQuery+" AND job_id >= 0";
		
		double cost = 0;
		
		try{
			database = helper.openReadableDatabase(); 
			cursor = database.rawQuery(selectQuery, selectionArgs);
			cursor.moveToFirst();
						
			if (cursor != null) {
				cost = 0;
				do {
					cost = cursor.getDouble(0);
				} while (cursor.moveToNext());
			}
						
			cursor.close();
			
			helper.closeDatabase();
			
		} catch(Exception ex){
			
		}
				
		return cost;
	}
	
	/**
	 * Builds 2 * monthRange + 1 monthly totals centred on the given month, whose entry is flagged
	 * as selected. Example: month 5 (June) with monthRange 2 starts at 1 April and gives April,
	 * May, June (selected, i = 2), July and August.
	 */
	public ArrayList getExpenses(Vehicle vehicle, int month, int year, boolean includeFuel, int monthRange){
		Calendar c1 = Calendar.getInstance();
		// Only the day is set; the time of day stays as now, which getTotalCost clears anyway.
		c1.set(year, month, 1);
		c1.add(Calendar.MONTH, -monthRange);
		
		ArrayList data = new ArrayList();
		
		for(int i=0; i<((2 * monthRange) + 1); i++){
			
			boolean isSelected = false;
			if(i==monthRange){
				isSelected = true;
			}
			Calendar c3 = Calendar.getInstance();
			// A copy is handed to each Expense because c1 keeps moving forward in the loop.
			c3.setTime(c1.getTime());
			
			data.add(new Expense(i, c3, getTotalCost(vehicle, c1, includeFuel), isSelected));
			c1.add(Calendar.MONTH, 1);
		}		
		
		return data;
	}
	
	/**
	 * Works out fuel figures for the month of selectedCalendar from the fuel rows (job_id -1),
	 * which arrive newest first: the distance and consumption over the last fill-up, those over
	 * the month, and consumption over all fuel records of the vehicle. Every ratio is left at 0
	 * when its divisor is not positive, so a month with zero or one fill-up gives 0 ratios.
	 */
	public ServiceLog getSummary(Vehicle vehicle, Calendar selectedCalendar){
		String selectQuery = "SELECT * FROM details_table WHERE vehilce_id = ? AND job_id = ? AND done_date > ? AND done_date < ? ORDER BY done_date DESC";
		
		double periodQuantity = 0;
		int mileage = 0;
		double lastConsumption = 0;
		double lastDistancePerCost = 0;
		double periodCost = 0;
		double distancePerCost = 0;
		double periodConsumption = 0;
		
		double overallMileage = 0;
		double overallConsumption = 0;
		
		// A point as the decimal separator in any locale, so Double.valueOf can read the text back.
		DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));		
		ArrayList records;
		
		Calendar rangeStart = Calendar.getInstance();
		Calendar rangeEnd = Calendar.getInstance();		
		Calendar bound = Calendar.getInstance();
		bound.setTime(selectedCalendar.getTime());
		bound.set(Calendar.HOUR_OF_DAY, 0);
		bound.set(Calendar.MINUTE, 0);
		bound.set(Calendar.SECOND, 0);
		bound.set(Calendar.MILLISECOND, 0);
		bound.add(Calendar.MONTH, 1);
		rangeEnd.setTime(bound.getTime());
		bound.add(Calendar.MONTH, -1);
		bound.add(Calendar.MILLISECOND, -1);
		// Same month range as getTotalCost: from one millisecond before midnight of the selected
		// date up to midnight one month later.
		rangeStart.setTime(bound.getTime());
		
		String[] allEntries = { vehicle.getId()+"", "-1", String.valueOf(rangeStart.getTimeInMillis()), String.valueOf(rangeEnd.getTimeInMillis()) };
		
		records = queryServiceRecords(selectQuery, allEntries , 0);
		
		if(records.size() > 1){
			Reminder objReminderThisTime = null;
			Reminder objReminderLastTime = null;
			
			double lastFuelQuantity = 0;
			
			double lastFuelCost = 0;
			
			// Distance since the previous fill-up, relative to that fill-up's quantity and cost.
			if(((Reminder)records.get(0)).getDoneMeter() > ((Reminder)records.get(1)).getDoneMeter()){
				objReminderThisTime = (Reminder)records.get(0);
				objReminderLastTime = (Reminder)records.get(1);
				
				lastFuelQuantity = objReminderLastTime.getQuantity();			
				
				lastFuelCost = objReminderLastTime.getCost();				
				
				mileage = (objReminderThisTime.getDoneMeter() - objReminderLastTime.getDoneMeter());
				
				lastConsumption = (lastFuelQuantity > 0) ? ((double)mileage/lastFuelQuantity) : 0;
				lastDistancePerCost = (lastFuelCost > 0) ? ((double)mileage/lastFuelCost) : 0;
				
				
			} else {
				objReminderThisTime = (Reminder)records.get(1);
				objReminderLastTime = (Reminder)records.get(0);
				
				lastFuelQuantity = objReminderLastTime.getQuantity();			
				
				lastFuelCost = objReminderLastTime.getCost();
				
				mileage = (objReminderThisTime.getDoneMeter() - objReminderLastTime.getDoneMeter());
				
				lastConsumption = (lastFuelQuantity > 0) ? ((double)mileage/lastFuelQuantity) : 0;
				lastDistancePerCost = (lastFuelCost > 0) ? ((double)mileage/lastFuelCost) : 0;				
			}
			
			// Replaces the last-fill distance with the span from the newest to the oldest record
			// in the month, e.g. 1500 - 1000 = 500.
			mileage = Math.abs(((Reminder)records.get(0)).getDoneMeter() - ((Reminder)records.get(records.size()-1)).getDoneMeter());
		}		
		
		double totalQuantity = 0;
		double totalCost = 0;
		for(int i=0; i<records.size(); i++){
			totalQuantity = totalQuantity + ((Reminder)records.get(i)).getQuantity();			
			totalCost = totalCost + ((Reminder)records.get(i)).getCost();
			
			if(i == records.size() - 1){				
				// The newest fill-up's cost and quantity are taken off, since the span ends there
				// and its fuel is not in the distance yet. Example: quantities 30, 25, 20 give
				// periodQuantity 75 - 30 = 45, and periodConsumption 500 / 45, shown as 11.11.
				periodCost = totalCost - (((Reminder)records.get(0)).getCost());
				periodQuantity = totalQuantity - ((Reminder)records.get(0)).getQuantity();
			}			
		}
		
		if(periodCost > 0)
			distancePerCost = mileage/periodCost;
		
		if(periodQuantity > 0)
			periodConsumption = mileage/periodQuantity;
		
		// Rounds each ratio to at most two decimals by formatting and parsing back.
		lastConsumption = Double.valueOf(df.format(lastConsumption));
		distancePerCost = Double.valueOf(df.format(distancePerCost));
		lastDistancePerCost = Double.valueOf(df.format(lastDistancePerCost));
		periodConsumption = Double.valueOf(df.format(periodConsumption));
		
		
		
		// Spans every fuel record of the vehicle, not just the month, and again leaves out the
		// newest fill-up's quantity.
		ArrayList overallRecords = queryServiceRecords("SELECT * FROM details_table WHERE vehilce_id = ? AND job_id = ? ORDER BY done_date DESC", new String[] { vehicle.getId()+"", "-1" } , 0);
		double totalFuelQuantity = 0;
		if(overallRecords.size() > 1){
			
			for(int i=0; i<overallRecords.size(); i++){
				totalFuelQuantity = totalFuelQuantity + ((Reminder)overallRecords.get(i)).getQuantity();			
				
				if(i == overallRecords.size() - 1){					
					totalFuelQuantity = totalFuelQuantity - ((Reminder)overallRecords.get(0)).getQuantity();					
					
					overallMileage = Math.abs(((Reminder)overallRecords.get(0)).getDoneMeter() - ((Reminder)overallRecords.get(overallRecords.size()-1)).getDoneMeter());					
				}
			}			
		}
		
		overallConsumption = (totalFuelQuantity > 0) ? (overallMileage/totalFuelQuantity) : 0;
		overallConsumption = Double.valueOf(df.format(overallConsumption));
		
		
		
		// These totals include the newest record, unlike periodCost and periodQuantity above.
		return new ServiceLog(vehicle, mileage, totalCost, totalQuantity, lastConsumption, lastDistancePerCost, periodConsumption, distancePerCost, overallConsumption, selectedCalendar);
	}	
}
