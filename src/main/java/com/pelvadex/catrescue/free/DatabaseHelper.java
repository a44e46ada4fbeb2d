/*
 * Manages a prebuilt SQLite file named "of.wav" that ships in the assets. createDatabase copies
 * the asset into the app's database directory when no openable copy exists. openDatabase then
 * opens it read-write into the database field, which every query method uses, so both calls must
 * come first. The schema comes from the copied file, so onCreate and onUpgrade do nothing.
 */
package com.pelvadex.catrescue.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static DatabaseHelper instance;
	private String databasePath = "";
	private SQLiteDatabase database;
	private Context context;

	public DatabaseHelper(Context context) {
		super(context, "of.wav", null, 1);
		// Directory with a trailing slash; the other methods append the file name to it.
		databasePath = context.getApplicationContext().getDatabasePath("of.wav").getParent() + "/";
		this.context = context;

	}

	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void openDatabase() throws SQLException {
		String myPath = databasePath + "of.wav";
		database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (database != null)
			database.close();
		super.close();
	}

	public void createDatabase() throws IOException {
		boolean dbExist = checkDatabase();
		if (!dbExist) {
			// Opening through the helper makes the framework create the directory and file, which
			// copyDatabase then overwrites with the asset bytes.
			this.getReadableDatabase();
			try {
				copyDatabase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	private boolean checkDatabase() {
		SQLiteDatabase checkDB = null;
		try {
			String path = databasePath + "of.wav";
			// An SQLiteException here is taken to mean no usable copy exists yet.
			checkDB = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	private void copyDatabase() throws IOException {
		InputStream myInput = context.getAssets().open("of.wav");
		String outFileName = databasePath + "of.wav";
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// Copies 1024-byte chunks until read signals end of stream.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * General Query
	 */
	public Cursor rawQuery(String query) {
		return database.rawQuery(query, null);
	}

	/**
	 * Query to retrieve all Level info
	 */
	public String[] queryLevel(String query) {
		String[] lev = new String[4];
		Cursor cursor = database.rawQuery(query, null);
		// With no matching row all four entries stay null; the column order is set by the query.
		if (cursor.moveToFirst()) {
			lev[0] = cursor.getString(0);
			lev[1] = cursor.getString(1);
			lev[2] = cursor.getString(2);
			lev[3] = cursor.getString(3);
		}
		
		if(cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
		return lev;
	}
	
	/**
	 * Query to get final record of a level
	 */
	public int getRecord(int levelID) {
		String query = "SELECT * FROM puzzles where _id = " + levelID + ";";
		Cursor cursor = database.rawQuery(query, null);
		int retVal = 0;
		if (cursor.moveToFirst()) {
			// Column 3 of the puzzles row, the same column LevelAdapter shows as the record;
			// returns 0 when no row has this id.
			retVal = cursor.getInt(3);
		}
		
		if(cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
		return retVal;
	}
	
	/**
	 * Query to get the total score of all puzzles
	 */
	public long getTotalScore(Context context) {
		// Per level, 1000 times steps over record: steps 12 and record 15 give 800. SQLite
		// truncates when both columns are integers, and a row with record 0 divides by zero,
		// yields NULL and is skipped by sum.
		String query = "select sum(1000*steps/record) from puzzles;";
		Cursor cursor = database.rawQuery(query, null);
		long score = 0; 
		if (cursor.moveToFirst()) {
			score = cursor.getLong(0);
		}
		
		if(cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
		return score;
	}
	
	/**
	 * Query to save a record for a level
	 */
	public void saveRecord(int levelID, int currentValue) {
		ContentValues cv = new ContentValues();
		cv.put("record", currentValue);
		// Updates only the row whose _id matches; with no match nothing changes.
		database.update("puzzles", cv, "_id=?", new String[] { String.valueOf(levelID) });
	}

}
