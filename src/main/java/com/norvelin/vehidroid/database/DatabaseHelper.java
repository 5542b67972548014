/*
 * Builds the app's SQLite schema the first time the database is created, then seeds the currency
 * and fuel/distance unit tables with choices. The tables are created before any insert that needs
 * them. Dollar is the only currency and Litre/km the only unit row that start with is_active 1;
 * every other seeded row starts at 0.
 */
package com.norvelin.vehidroid.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Passes the name and version straight to SQLiteOpenHelper, which compares the version with
	 * the stored one to decide whether onCreate or onUpgrade runs.
	 */
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String createJT;
		String createVT;
		String createDT;
		String createCurT;
		String createFUnitT;
		String createTrialT;

		createJT = "create table if not exists ".concat("jobs_table (")
				.concat("id INTEGER PRIMARY KEY,").concat("job_type_name TEXT,")
				.concat("job_type NUMERIC").concat(");");

		createVT = "create table if not exists ".concat("vehicles_table (")
				.concat("id INTEGER PRIMARY KEY,").concat("vehicle TEXT,")
				.concat("model TEXT").concat(");");

		// The schema declares no foreign keys, so nothing ties job_id or vehilce_id to rows in the
		// other tables.
		createDT = "create table if not exists ".concat("details_table (")
				.concat("id INTEGER PRIMARY KEY,").concat("job_id INTEGER,")
				.concat("vehilce_id INTEGER,").concat("current_meter NUMERIC,")
				.concat("next_meter NUMERIC,").concat("cost NUMERIC,")
				.concat("quantity NUMERIC,").concat("isFuel INTEGER,")
				.concat("done_date NUMERIC,").concat("isDone INTEGER").concat(");");

		// currency_name is the primary key, so inserting a name that already exists fails. Each
		// seeded name below is distinct.
		createCurT = "create table if not exists ".concat("currency_table (")
				.concat("currency_name TEXT PRIMARY KEY,")
				.concat("currency_sign TEXT,").concat("is_active INTEGER")
				.concat(");");

		// Each row pairs a fuel unit with a distance unit and a consumption sign, so switching the
		// active row changes all three labels together.
		createFUnitT = "create table if not exists ".concat("fuel_unit_table (")
				.concat("fuel_unit_id INTEGER PRIMARY KEY,")
				.concat("fuel_unit_name TEXT,").concat("fuel_unit_sign TEXT,")
				.concat("distance_unit_name TEXT,")
				.concat("distance_unit_sign TEXT,")
				.concat("fuel_consmp_sign TEXT,").concat("is_active INTEGER")
				.concat(");");

		createTrialT = "create table if not exists ".concat("trial_table (")
				.concat("id INTEGER PRIMARY KEY,").concat("date NUMERIC")
				.concat(");");

		// "if not exists" lets these statements run against tables that are already present
		// without failing.
		db.execSQL(createJT);
		db.execSQL(createVT);
		db.execSQL(createDT);
		db.execSQL(createCurT);
		db.execSQL(createFUnitT);
		db.execSQL(createTrialT);

		String dollar = "insert into currency_table (currency_name, currency_sign, is_active) values";
		dollar = dollar.concat(" (\"Dollar\", \"$\", 1);");

		String yen = "insert into currency_table (currency_name, currency_sign, is_active) values";
		yen = yen.concat(" (\"Yen\", \"\u00a5\", 0);");

		String yuan = "insert into currency_table (currency_name, currency_sign, is_active) values";
		yuan = yuan.concat(" (\"Yuan\", \"\u00a5\", 0);");

		String euro = "insert into currency_table (currency_name, currency_sign, is_active) values";
		euro = euro.concat(" (\"Euro\", \"\u20ac\", 0);");

		String pound = "insert into currency_table (currency_name, currency_sign, is_active) values";
		pound = pound.concat(" (\"Pound\", \"\u00a3\", 0);");

		String rupee = "insert into currency_table (currency_name, currency_sign, is_active) values";
		rupee = rupee.concat(" (\"Rupee\", \"Rs\", 0);");

		String lkip = "insert into currency_table (currency_name, currency_sign, is_active) values";
		lkip = lkip.concat(" (\"Lao Kip\", \"LAK\", 0);");

		String baht = "insert into currency_table (currency_name, currency_sign, is_active) values";
		baht = baht.concat(" (\"BAHT\", \"THB\", 0);");

		String dinar = "insert into currency_table (currency_name, currency_sign, is_active) values";
		dinar = dinar.concat(" (\"Dinar\", \"Dinar\", 0);");

		String franc = "insert into currency_table (currency_name, currency_sign, is_active) values";
		franc = franc.concat(" (\"Franc\", \"F\", 0);");

		String korw = "insert into currency_table (currency_name, currency_sign, is_active) values";
		korw = korw.concat(" (\"Korean Won\", \"KRW\", 0);");

		String ringgit = "insert into currency_table (currency_name, currency_sign, is_active) values";
		ringgit = ringgit.concat(" (\"Ringgit\", \"RM\", 0);");

		// These statements run in a different order from the one the strings were built in, and
		// this order is the order the rows are inserted.
		db.execSQL(dollar);
		db.execSQL(rupee);
		db.execSQL(yen);
		db.execSQL(euro);
		db.execSQL(pound);
		db.execSQL(yuan);
		db.execSQL(lkip);
		db.execSQL(baht);
		db.execSQL(dinar);
		db.execSQL(franc);
		db.execSQL(korw);
		db.execSQL(ringgit);

		// fuel_unit_id is given explicitly as 1 and 2 rather than left for SQLite to assign.
		String fl = "insert into fuel_unit_table (fuel_unit_id, fuel_unit_name, fuel_unit_sign, ";
		fl = fl.concat("distance_unit_name, distance_unit_sign, fuel_consmp_sign, is_active) values");
		fl = fl.concat(" (1, \"Litre\", \"L\", \"Kilo Meter\", \"km\", \"kmpL\", 1);");

		String mpg = "insert into fuel_unit_table (fuel_unit_id, fuel_unit_name, fuel_unit_sign, ";
		mpg = mpg
				.concat("distance_unit_name, distance_unit_sign, fuel_consmp_sign, is_active) values");
		mpg = mpg
				.concat(" (2, \"Gallon\", \"gallon(s)\", \"Mile\", \"mile(s)\", \"mpg\", 0);");

		db.execSQL(fl);
		db.execSQL(mpg);
	}

	/**
	 * A higher version number runs this empty method, so existing tables and rows stay as they
	 * are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
